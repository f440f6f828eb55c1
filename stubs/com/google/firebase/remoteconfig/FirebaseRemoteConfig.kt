/*
 * Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfig, which no registry here
 * serves. It has only the members the app calls, in the real API's shape, plus the map form of
 * setDefaultsAsync through which a test or a run sets other values. There is no server: the
 * active values are the defaults, read from the app's XML resource or given as a map.
 */
package com.google.firebase.remoteconfig

import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val values = HashMap<String, String>()

    /** Replaces the values with the `<entry><key/><value/></entry>` pairs of an XML resource. */
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void> {
        val defaults = HashMap<String, String>()
        val parser = app.applicationContext.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value = ""
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        key?.let { defaults[it] = value }
                        key = null
                        value = ""
                    }
                    tag = null
                }
            }
            parser.next()
        }
        parser.close()
        return setDefaultsAsync(defaults)
    }

    /** Replaces the values with [defaults], each value read as its string form. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(values) {
            values.clear()
            defaults.forEach { (k, v) -> values[k] = v.toString() }
        }
        // The returned task is already complete here, whereas the real setDefaultsAsync completes
        // only after the defaults have been written to storage on a background executor.
        return Tasks.forResult(null)
    }

    /** The value of [key], or "" when there is none. */
    fun getString(key: String): String = synchronized(values) { values[key] } ?: ""

    /** The value of [key] as a long, or 0 when there is none or it is not a number. */
    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the default FirebaseApp, which must have been initialised. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
