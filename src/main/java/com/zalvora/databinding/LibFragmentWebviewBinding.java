/*
 * Gives typed access to the lib_fragment_webview layout: a LinearLayout root holding a video
 * container, a progress bar, a SmartRefreshLayout and an X5WebView. inflate builds the tree and
 * always passes it to bind. bind checks the four children in a fixed order and stops at the first
 * absent one. The root is also stored as mainfragmentRootView, so those two fields share one
 * object.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.zalvora.web.webview.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LibFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LinearLayout mainfragmentRootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SmartRefreshLayout srWebRefresh;

  @NonNull
  public final X5WebView webview;

  private LibFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull LinearLayout mainfragmentRootView,
      @NonNull ProgressBar progress, @NonNull SmartRefreshLayout srWebRefresh,
      @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.mainfragmentRootView = mainfragmentRootView;
    this.progress = progress;
    this.srWebRefresh = srWebRefresh;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters from it.
    // The addView below then attaches only on request, and it needs a non-null parent when it
    // does.
    View root = inflater.inflate(R.layout.lib_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibFragmentWebviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception after the block names the view that failed.
    // With flVideoContainer and progress present but sr_web_refresh absent, the message reports
    // sr_web_refresh, and webview is never searched.
    int id;
    missingId: {
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a lookup, so it needs no null check. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout mainfragmentRootView = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sr_web_refresh;
      SmartRefreshLayout srWebRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srWebRefresh == null) {
        break missingId;
      }

      id = R.id.webview;
      X5WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new LibFragmentWebviewBinding((LinearLayout) rootView, flVideoContainer,
          mainfragmentRootView, progress, srWebRefresh, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
