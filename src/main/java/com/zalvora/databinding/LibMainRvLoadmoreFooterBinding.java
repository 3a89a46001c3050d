/*
 * Provides typed access to the lib_main_rv_loadmore_footer layout: two image views, four
 * LinearLayout sections, a progress bar and an end text view under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind looks up the eight children one after another and
 * builds the binding only when all are found. The class only holds these references and changes no
 * view state itself.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibMainRvLoadmoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llLoadfinish;

  @NonNull
  public final LinearLayout llLoadmore;

  @NonNull
  public final ProgressBar pbLogo;

  @NonNull
  public final TextView tvLoadEnd;

  private LibMainRvLoadmoreFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEnd,
      @NonNull ImageView ivStart, @NonNull LinearLayout llComplete, @NonNull LinearLayout llFail,
      @NonNull LinearLayout llLoadfinish, @NonNull LinearLayout llLoadmore,
      @NonNull ProgressBar pbLogo, @NonNull TextView tvLoadEnd) {
    this.rootView = rootView;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.llComplete = llComplete;
    this.llFail = llFail;
    this.llLoadfinish = llLoadfinish;
    this.llLoadmore = llLoadmore;
    this.pbLogo = pbLogo;
    this.tvLoadEnd = tvLoadEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibMainRvLoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibMainRvLoadmoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the caller's flag alone decides attachment. A null parent is
    // fine unless attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.lib_main_rv_loadmore_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibMainRvLoadmoreFooterBinding bind(@NonNull View rootView) {
    // Set to each child's ID just before its lookup, so the exception reports the first child
    // missing in this order: iv_end, iv_start, ll_complete, ll_fail, ll_loadfinish, ll_loadmore,
    // pb_logo, tv_load_end. For example, a layout lacking both ll_fail and pb_logo reports only
    // ll_fail.
    int id;
    missingId: {
      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_fail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = R.id.ll_loadfinish;
      LinearLayout llLoadfinish = ViewBindings.findChildViewById(rootView, id);
      if (llLoadfinish == null) {
        break missingId;
      }

      id = R.id.ll_loadmore;
      LinearLayout llLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (llLoadmore == null) {
        break missingId;
      }

      id = R.id.pb_logo;
      ProgressBar pbLogo = ViewBindings.findChildViewById(rootView, id);
      if (pbLogo == null) {
        break missingId;
      }

      id = R.id.tv_load_end;
      TextView tvLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadEnd == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast of the root throws
      // ClassCastException if the root is not a LinearLayout.
      return new LibMainRvLoadmoreFooterBinding((LinearLayout) rootView, ivEnd, ivStart, llComplete,
          llFail, llLoadfinish, llLoadmore, pbLogo, tvLoadEnd);
    }
    // Runs only on a break out of the block. getResourceName gives the ID in its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
