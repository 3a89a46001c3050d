/*
 * Holds the views of an inflated screen with a ConstraintLayout root: a FrameLayout content area,
 * three image views, a title ConstraintLayout and a title text view. bind checks six children in
 * order and then builds the instance. The root is stored both as rootView and as
 * mainfragmentRootView. The first missing child ends binding with a NullPointerException naming
 * its id.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fContent;

  @NonNull
  public final ImageView ivWebbviewMore;

  @NonNull
  public final ImageView ivWebviewBack;

  @NonNull
  public final ImageView ivWebviewCancel;

  /**
   * Same object that getRoot returns, since bind takes it from rootView rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout mainfragmentRootView;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private LibActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fContent, @NonNull ImageView ivWebbviewMore,
      @NonNull ImageView ivWebviewBack, @NonNull ImageView ivWebviewCancel,
      @NonNull ConstraintLayout mainfragmentRootView, @NonNull ConstraintLayout rlTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fContent = fContent;
    this.ivWebbviewMore = ivWebbviewMore;
    this.ivWebviewBack = ivWebviewBack;
    this.ivWebviewCancel = ivWebviewCancel;
    this.mainfragmentRootView = mainfragmentRootView;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lib_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityWebviewBinding bind(@NonNull View rootView) {
    // The labeled block gives every failed lookup one exit, where id still names the missing view.
    int id;
    missingId: {
      id = R.id.f_content;
      FrameLayout fContent = ViewBindings.findChildViewById(rootView, id);
      if (fContent == null) {
        break missingId;
      }

      id = R.id.iv_webbview_more;
      ImageView ivWebbviewMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWebbviewMore == null) {
        break missingId;
      }

      id = R.id.iv_webview_back;
      ImageView ivWebviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWebviewBack == null) {
        break missingId;
      }

      id = R.id.iv_webview_cancel;
      ImageView ivWebviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivWebviewCancel == null) {
        break missingId;
      }

      // The root layout itself carries this id
      ConstraintLayout mainfragmentRootView = (ConstraintLayout) rootView;

      // The root needs no lookup or null check, so rl_title is the next id that can be reported as
      // missing.
      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast and the earlier one for mainfragmentRootView both require a ConstraintLayout
      // root; otherwise the earlier cast throws ClassCastException first.
      return new LibActivityWebviewBinding((ConstraintLayout) rootView, fContent, ivWebbviewMore,
          ivWebviewBack, ivWebviewCancel, mainfragmentRootView, rlTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
