/*
 * Wraps lib_view_failed_load, a RelativeLayout screen with a failure icon, a message and two
 * refresh texts inside a content container. The root is exposed twice: as the private root behind
 * getRoot and as the public emptyRoot, and both refer to the same view. bind looks up the five
 * children in order and throws on the first missing one. The inflate overloads only build the view
 * and delegate to bind.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibViewFailedLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as getRoot(); it is not a separate child and needs no lookup.
   */
  @NonNull
  public final RelativeLayout emptyRoot;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvRefreshOther;

  private LibViewFailedLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyRoot, @NonNull ImageView ivFailed,
      @NonNull LinearLayout llContent, @NonNull TextView tvFailed, @NonNull TextView tvRefresh,
      @NonNull TextView tvRefreshOther) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.ivFailed = ivFailed;
    this.llContent = llContent;
    this.tvFailed = tvFailed;
    this.tvRefresh = tvRefresh;
    this.tvRefreshOther = tvRefreshOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibViewFailedLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibViewFailedLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's root rather than parent,
    // and bind can cast it; attaching happens afterwards.
    View root = inflater.inflate(R.layout.lib_view_failed_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibViewFailedLoadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Taken straight from rootView, so this step cannot break out; if rootView is not a
      // RelativeLayout, the cast throws ClassCastException instead of the missing-view error.
      RelativeLayout emptyRoot = (RelativeLayout) rootView;

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh_other;
      TextView tvRefreshOther = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshOther == null) {
        break missingId;
      }

      return new LibViewFailedLoadBinding((RelativeLayout) rootView, emptyRoot, ivFailed, llContent,
          tvFailed, tvRefresh, tvRefreshOther);
    }
    // id names the first child, from iv_failed to tv_refresh_other, that was not found; with
    // tv_refresh absent, for example, tv_refresh_other is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
