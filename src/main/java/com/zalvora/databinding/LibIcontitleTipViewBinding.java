/*
 * Wraps the lib_icontitle_tip_view layout, whose ConstraintLayout root holds three text views and
 * two image views, in an object with a typed field for each. The inflate overloads create the tree
 * and route it through bind. bind can also be used on a tree inflated elsewhere, as long as it
 * carries the same IDs. Lookups run in declaration order, and the first child not found ends
 * binding with an exception.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibIcontitleTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonLeftTv;

  @NonNull
  public final TextView commonMsgTip;

  @NonNull
  public final ImageView commonRightIv;

  @NonNull
  public final ImageView commonStart;

  @NonNull
  public final TextView commonTvRightResult;

  private LibIcontitleTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonLeftTv, @NonNull TextView commonMsgTip,
      @NonNull ImageView commonRightIv, @NonNull ImageView commonStart,
      @NonNull TextView commonTvRightResult) {
    this.rootView = rootView;
    this.commonLeftTv = commonLeftTv;
    this.commonMsgTip = commonMsgTip;
    this.commonRightIv = commonRightIv;
    this.commonStart = commonStart;
    this.commonTvRightResult = commonTvRightResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibIcontitleTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibIcontitleTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so attaching happens through addView under the caller's
    // flag. The parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.lib_icontitle_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibIcontitleTipViewBinding bind(@NonNull View rootView) {
    // Reassigned before each of the five lookups. Every break follows an assignment, so the error
    // path always reports the ID whose search returned null.
    int id;
    missingId: {
      id = R.id.common_left_tv;
      TextView commonLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (commonLeftTv == null) {
        break missingId;
      }

      id = R.id.common_msg_tip;
      TextView commonMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (commonMsgTip == null) {
        break missingId;
      }

      id = R.id.common_right_iv;
      ImageView commonRightIv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightIv == null) {
        break missingId;
      }

      id = R.id.common_start;
      ImageView commonStart = ViewBindings.findChildViewById(rootView, id);
      if (commonStart == null) {
        break missingId;
      }

      id = R.id.common_tv_right_result;
      TextView commonTvRightResult = ViewBindings.findChildViewById(rootView, id);
      if (commonTvRightResult == null) {
        break missingId;
      }

      return new LibIcontitleTipViewBinding((ConstraintLayout) rootView, commonLeftTv,
          commonMsgTip, commonRightIv, commonStart, commonTvRightResult);
    }
    // getResourceName turns the integer ID into its package:type/entry name, which makes the
    // message readable. It throws instead if the ID does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
