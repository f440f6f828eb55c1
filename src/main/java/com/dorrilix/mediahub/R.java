package com.dorrilix.mediahub;

/** Aapt-generated resource constants. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int bg = 2131034145;
    public static int brand = 2131034146;
    public static int ember = 2131034214;
    public static int ink = 2131034221;
    public static int ink2 = 2131034222;
    public static int splash_bottom = 2131034893;
    public static int splash_mid = 2131034894;
    public static int splash_top = 2131034895;
    public static int white = 2131034904;
  }

  public static final class drawable {
    private drawable() {}

    public static int ember = 2131165339;
    public static int exit_badge_ring = 2131165340;
    public static int exit_card_bg = 2131165341;
    public static int exit_leave_bg = 2131165342;
    public static int exit_stay_bg = 2131165343;
    public static int ic_close = 2131165355;
    public static int ic_notification = 2131165364;
    public static int sparkle = 2131165440;
    public static int splash_badge = 2131165441;
    public static int splash_bar_fill = 2131165442;
    public static int splash_bar_track = 2131165443;
    public static int splash_bg = 2131165444;
    public static int splash_bleed = 2131165445;
    public static int splash_bleed_tint = 2131165446;
    public static int splash_icon = 2131165447;
    public static int splash_line1 = 2131165448;
    public static int splash_line2 = 2131165449;
    public static int splash_line3 = 2131165450;
    public static int splash_orn = 2131165451;
    public static int splash_plate = 2131165452;
    public static int splash_word = 2131165453;
    public static int update_card_bg = 2131165457;
    public static int update_close_bg = 2131165458;
    public static int update_cta_bg = 2131165459;
    public static int update_pill_bg = 2131165460;
  }

  public static final class id {
    private id() {}

    public static int errorBody = 2131230902;
    public static int errorGroup = 2131230903;
    public static int errorTitle = 2131230904;
    public static int exitLeave = 2131230906;
    public static int exitMessage = 2131230907;
    public static int exitStay = 2131230908;
    public static int exitTitle = 2131230909;
    public static int gBar = 2131230930;
    public static int gLine1 = 2131230931;
    public static int gLine2 = 2131230932;
    public static int gLine3 = 2131230933;
    public static int gTag = 2131230934;
    public static int gWord = 2131230935;
    public static int progress = 2131231092;
    public static int retryButton = 2131231099;
    public static int splash = 2131231147;
    public static int splashBarFill = 2131231148;
    public static int splashBarTrack = 2131231149;
    public static int splashBleed = 2131231150;
    public static int splashBleedTint = 2131231151;
    public static int splashLine1 = 2131231152;
    public static int splashLine2 = 2131231153;
    public static int splashLine3 = 2131231154;
    public static int splashParticles = 2131231155;
    public static int splashPlate = 2131231156;
    public static int splashPlateBox = 2131231157;
    public static int splashTag = 2131231158;
    public static int splashWord = 2131231159;
    public static int swipeRefresh = 2131231182;
    public static int updateBadge = 2131231236;
    public static int updateBody = 2131231237;
    public static int updateCard = 2131231238;
    public static int updateClose = 2131231239;
    public static int updateCta = 2131231240;
    public static int updateLater = 2131231241;
    public static int updateLocked = 2131231242;
    public static int updateTitle = 2131231243;
    public static int updateVersions = 2131231244;
    public static int webView = 2131231255;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131427356;
    public static int dialog_exit = 2131427373;
    public static int dialog_update = 2131427374;
    public static int splash = 2131427437;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;
    public static int ic_launcher_round = 2131558401;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131755036;
    public static int cannot_open_link = 2131755051;
    public static int download_failed = 2131755074;
    public static int download_saved = 2131755075;
    public static int download_started = 2131755076;
    public static int error_body = 2131755078;
    public static int error_title = 2131755080;
    public static int exit_confirm = 2131755081;
    public static int exit_message = 2131755082;
    public static int exit_stay = 2131755083;
    public static int exit_title = 2131755084;
    public static int gcm_defaultSenderId = 2131755089;
    public static int google_api_key = 2131755090;
    public static int google_app_id = 2131755091;
    public static int google_crash_reporting_api_key = 2131755092;
    public static int google_storage_bucket = 2131755093;
    public static int notification_channel_name = 2131755197;
    public static int project_id = 2131755203;
    public static int retry = 2131755204;
    public static int splash_tag = 2131755211;
    public static int update_body = 2131755213;
    public static int update_cta = 2131755214;
    public static int update_later = 2131755215;
    public static int update_locked = 2131755216;
    public static int update_title = 2131755217;
    public static int update_versions = 2131755218;
  }

  public static final class style {
    private style() {}

    public static int Theme_Buffalo688 = 2131821096;
    public static int Theme_Buffalo688_Splash = 2131821097;
  }

  public static final class xml {
    private xml() {}

    public static int remote_config_defaults = 2131951617;
  }
}
