package com.dorrilix.mediahub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorrilix.mediahub.R;

/**
 * Generated code - do not edit.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorBody;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final SplashBinding splash;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WebView webView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorBody,
      @NonNull Group errorGroup, @NonNull TextView errorTitle, @NonNull ProgressBar progress,
      @NonNull MaterialButton retryButton, @NonNull SplashBinding splash,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorBody = errorBody;
    this.errorGroup = errorGroup;
    this.errorTitle = errorTitle;
    this.progress = progress;
    this.retryButton = retryButton;
    this.splash = splash;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.errorBody;
      TextView errorBody = ViewBindings.findChildViewById(rootView, id);
      if (errorBody == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.splash;
      View splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }
      SplashBinding binding_splash = SplashBinding.bind(splash);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, errorBody, errorGroup,
          errorTitle, progress, retryButton, binding_splash, swipeRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
