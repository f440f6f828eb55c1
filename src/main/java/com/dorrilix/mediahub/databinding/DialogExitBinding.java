package com.dorrilix.mediahub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrilix.mediahub.R;

/**
 * Generated code - do not edit.
 */
public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exitLeave;

  @NonNull
  public final TextView exitMessage;

  @NonNull
  public final TextView exitStay;

  @NonNull
  public final TextView exitTitle;

  private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull TextView exitLeave,
      @NonNull TextView exitMessage, @NonNull TextView exitStay, @NonNull TextView exitTitle) {
    this.rootView = rootView;
    this.exitLeave = exitLeave;
    this.exitMessage = exitMessage;
    this.exitStay = exitStay;
    this.exitTitle = exitTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.exitLeave;
      TextView exitLeave = ViewBindings.findChildViewById(rootView, id);
      if (exitLeave == null) {
        break missingId;
      }

      id = R.id.exitMessage;
      TextView exitMessage = ViewBindings.findChildViewById(rootView, id);
      if (exitMessage == null) {
        break missingId;
      }

      id = R.id.exitStay;
      TextView exitStay = ViewBindings.findChildViewById(rootView, id);
      if (exitStay == null) {
        break missingId;
      }

      id = R.id.exitTitle;
      TextView exitTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitTitle == null) {
        break missingId;
      }

      return new DialogExitBinding((FrameLayout) rootView, exitLeave, exitMessage, exitStay,
          exitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
