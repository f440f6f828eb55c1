package com.dorrilix.mediahub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrilix.mediahub.R;

/**
 * Generated code - do not edit.
 */
public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView updateBadge;

  @NonNull
  public final TextView updateBody;

  @NonNull
  public final LinearLayout updateCard;

  @NonNull
  public final ImageView updateClose;

  @NonNull
  public final TextView updateCta;

  @NonNull
  public final TextView updateLater;

  @NonNull
  public final TextView updateLocked;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateVersions;

  private DialogUpdateBinding(@NonNull FrameLayout rootView, @NonNull ImageView updateBadge,
      @NonNull TextView updateBody, @NonNull LinearLayout updateCard,
      @NonNull ImageView updateClose, @NonNull TextView updateCta, @NonNull TextView updateLater,
      @NonNull TextView updateLocked, @NonNull TextView updateTitle,
      @NonNull TextView updateVersions) {
    this.rootView = rootView;
    this.updateBadge = updateBadge;
    this.updateBody = updateBody;
    this.updateCard = updateCard;
    this.updateClose = updateClose;
    this.updateCta = updateCta;
    this.updateLater = updateLater;
    this.updateLocked = updateLocked;
    this.updateTitle = updateTitle;
    this.updateVersions = updateVersions;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.updateBadge;
      ImageView updateBadge = ViewBindings.findChildViewById(rootView, id);
      if (updateBadge == null) {
        break missingId;
      }

      id = R.id.updateBody;
      TextView updateBody = ViewBindings.findChildViewById(rootView, id);
      if (updateBody == null) {
        break missingId;
      }

      id = R.id.updateCard;
      LinearLayout updateCard = ViewBindings.findChildViewById(rootView, id);
      if (updateCard == null) {
        break missingId;
      }

      id = R.id.updateClose;
      ImageView updateClose = ViewBindings.findChildViewById(rootView, id);
      if (updateClose == null) {
        break missingId;
      }

      id = R.id.updateCta;
      TextView updateCta = ViewBindings.findChildViewById(rootView, id);
      if (updateCta == null) {
        break missingId;
      }

      id = R.id.updateLater;
      TextView updateLater = ViewBindings.findChildViewById(rootView, id);
      if (updateLater == null) {
        break missingId;
      }

      id = R.id.updateLocked;
      TextView updateLocked = ViewBindings.findChildViewById(rootView, id);
      if (updateLocked == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.updateVersions;
      TextView updateVersions = ViewBindings.findChildViewById(rootView, id);
      if (updateVersions == null) {
        break missingId;
      }

      return new DialogUpdateBinding((FrameLayout) rootView, updateBadge, updateBody, updateCard,
          updateClose, updateCta, updateLater, updateLocked, updateTitle, updateVersions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
