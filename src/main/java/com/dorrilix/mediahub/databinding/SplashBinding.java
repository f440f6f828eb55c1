package com.dorrilix.mediahub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrilix.mediahub.R;
import com.dorrilix.mediahub.WordmarkView;

/**
 * Generated code - do not edit.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline gBar;

  @NonNull
  public final Guideline gLine1;

  @NonNull
  public final Guideline gLine2;

  @NonNull
  public final Guideline gLine3;

  @NonNull
  public final Guideline gTag;

  @NonNull
  public final Guideline gWord;

  @NonNull
  public final View splashBarFill;

  @NonNull
  public final FrameLayout splashBarTrack;

  @NonNull
  public final ImageView splashBleed;

  @NonNull
  public final View splashBleedTint;

  @NonNull
  public final ImageView splashLine1;

  @NonNull
  public final ImageView splashLine2;

  @NonNull
  public final ImageView splashLine3;

  @NonNull
  public final FrameLayout splashParticles;

  @NonNull
  public final ImageView splashPlate;

  @NonNull
  public final ConstraintLayout splashPlateBox;

  @NonNull
  public final TextView splashTag;

  @NonNull
  public final WordmarkView splashWord;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull Guideline gBar,
      @NonNull Guideline gLine1, @NonNull Guideline gLine2, @NonNull Guideline gLine3,
      @NonNull Guideline gTag, @NonNull Guideline gWord, @NonNull View splashBarFill,
      @NonNull FrameLayout splashBarTrack, @NonNull ImageView splashBleed,
      @NonNull View splashBleedTint, @NonNull ImageView splashLine1, @NonNull ImageView splashLine2,
      @NonNull ImageView splashLine3, @NonNull FrameLayout splashParticles,
      @NonNull ImageView splashPlate, @NonNull ConstraintLayout splashPlateBox,
      @NonNull TextView splashTag, @NonNull WordmarkView splashWord) {
    this.rootView = rootView;
    this.gBar = gBar;
    this.gLine1 = gLine1;
    this.gLine2 = gLine2;
    this.gLine3 = gLine3;
    this.gTag = gTag;
    this.gWord = gWord;
    this.splashBarFill = splashBarFill;
    this.splashBarTrack = splashBarTrack;
    this.splashBleed = splashBleed;
    this.splashBleedTint = splashBleedTint;
    this.splashLine1 = splashLine1;
    this.splashLine2 = splashLine2;
    this.splashLine3 = splashLine3;
    this.splashParticles = splashParticles;
    this.splashPlate = splashPlate;
    this.splashPlateBox = splashPlateBox;
    this.splashTag = splashTag;
    this.splashWord = splashWord;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.gBar;
      Guideline gBar = ViewBindings.findChildViewById(rootView, id);
      if (gBar == null) {
        break missingId;
      }

      id = R.id.gLine1;
      Guideline gLine1 = ViewBindings.findChildViewById(rootView, id);
      if (gLine1 == null) {
        break missingId;
      }

      id = R.id.gLine2;
      Guideline gLine2 = ViewBindings.findChildViewById(rootView, id);
      if (gLine2 == null) {
        break missingId;
      }

      id = R.id.gLine3;
      Guideline gLine3 = ViewBindings.findChildViewById(rootView, id);
      if (gLine3 == null) {
        break missingId;
      }

      id = R.id.gTag;
      Guideline gTag = ViewBindings.findChildViewById(rootView, id);
      if (gTag == null) {
        break missingId;
      }

      id = R.id.gWord;
      Guideline gWord = ViewBindings.findChildViewById(rootView, id);
      if (gWord == null) {
        break missingId;
      }

      id = R.id.splashBarFill;
      View splashBarFill = ViewBindings.findChildViewById(rootView, id);
      if (splashBarFill == null) {
        break missingId;
      }

      id = R.id.splashBarTrack;
      FrameLayout splashBarTrack = ViewBindings.findChildViewById(rootView, id);
      if (splashBarTrack == null) {
        break missingId;
      }

      id = R.id.splashBleed;
      ImageView splashBleed = ViewBindings.findChildViewById(rootView, id);
      if (splashBleed == null) {
        break missingId;
      }

      id = R.id.splashBleedTint;
      View splashBleedTint = ViewBindings.findChildViewById(rootView, id);
      if (splashBleedTint == null) {
        break missingId;
      }

      id = R.id.splashLine1;
      ImageView splashLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splashLine1 == null) {
        break missingId;
      }

      id = R.id.splashLine2;
      ImageView splashLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splashLine2 == null) {
        break missingId;
      }

      id = R.id.splashLine3;
      ImageView splashLine3 = ViewBindings.findChildViewById(rootView, id);
      if (splashLine3 == null) {
        break missingId;
      }

      id = R.id.splashParticles;
      FrameLayout splashParticles = ViewBindings.findChildViewById(rootView, id);
      if (splashParticles == null) {
        break missingId;
      }

      id = R.id.splashPlate;
      ImageView splashPlate = ViewBindings.findChildViewById(rootView, id);
      if (splashPlate == null) {
        break missingId;
      }

      id = R.id.splashPlateBox;
      ConstraintLayout splashPlateBox = ViewBindings.findChildViewById(rootView, id);
      if (splashPlateBox == null) {
        break missingId;
      }

      id = R.id.splashTag;
      TextView splashTag = ViewBindings.findChildViewById(rootView, id);
      if (splashTag == null) {
        break missingId;
      }

      id = R.id.splashWord;
      WordmarkView splashWord = ViewBindings.findChildViewById(rootView, id);
      if (splashWord == null) {
        break missingId;
      }

      return new SplashBinding((FrameLayout) rootView, gBar, gLine1, gLine2, gLine3, gTag, gWord,
          splashBarFill, splashBarTrack, splashBleed, splashBleedTint, splashLine1, splashLine2,
          splashLine3, splashParticles, splashPlate, splashPlateBox, splashTag, splashWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
