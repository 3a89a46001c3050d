/*
 * Binds the drorder_activity_orderdetail layout to seven typed child references plus its
 * LinearLayout root. Callers either use inflate, which inflates without attaching, optionally adds
 * the root to the given parent and then binds, or call bind on an already inflated tree. bind
 * fills the holder only when every required id is found beneath the root; otherwise it throws a
 * NullPointerException naming the first absent id. header_title is wrapped in a nested
 * CommonTitleLayoutBinding.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.databinding.CommonTitleLayoutBinding;
import com.zalvora.view.AddressListView;
import com.order.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * a {@link ViewBinding} for {@layout drorder_activity_orderdetail}.
 *
 */
public final class DrorderActivityOrderdetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed into bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressListView alvList;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final TextView commonRightTv;

  @NonNull
  public final QMUIFloatLayout floatLayoutTag;

  /**
   * Nested binding for the shared title layout, built in bind from the header_title view.
   */
  @NonNull
  public final CommonTitleLayoutBinding headerTitle;

  @NonNull
  public final ImageView ivReceiveDelete;

  @NonNull
  public final NestedScrollView nsvView;

  private DrorderActivityOrderdetailBinding(@NonNull LinearLayout rootView,
      @NonNull AddressListView alvList, @NonNull QMUIRoundButton btnConfirm,
      @NonNull TextView commonRightTv, @NonNull QMUIFloatLayout floatLayoutTag,
      @NonNull CommonTitleLayoutBinding headerTitle, @NonNull ImageView ivReceiveDelete,
      @NonNull NestedScrollView nsvView) {
    this.rootView = rootView;
    this.alvList = alvList;
    this.btnConfirm = btnConfirm;
    this.commonRightTv = commonRightTv;
    this.floatLayoutTag = floatLayoutTag;
    this.headerTitle = headerTitle;
    this.ivReceiveDelete = ivReceiveDelete;
    this.nsvView = nsvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderActivityOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; a null parent is allowed when attachToParent is
    // false, but it throws at addView when attachToParent is true.
    View root = inflater.inflate(R.layout.drorder_activity_orderdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderActivityOrderdetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id on the missing view; with
    // alv_list present but btn_confirm absent, the block stops at the second step and the message
    // names btn_confirm.
    missingId: {
      id = R.id.alv_list;
      AddressListView alvList = ViewBindings.findChildViewById(rootView, id);
      if (alvList == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.common_right_tv;
      TextView commonRightTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightTv == null) {
        break missingId;
      }

      id = R.id.float_layout_tag;
      QMUIFloatLayout floatLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (floatLayoutTag == null) {
        break missingId;
      }

      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // The header view is turned into its binding right after its null check, before the
      // remaining lookups run.
      CommonTitleLayoutBinding binding_headerTitle = CommonTitleLayoutBinding.bind(headerTitle);

      id = R.id.iv_receive_delete;
      ImageView ivReceiveDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveDelete == null) {
        break missingId;
      }

      id = R.id.nsv_view;
      NestedScrollView nsvView = ViewBindings.findChildViewById(rootView, id);
      if (nsvView == null) {
        break missingId;
      }

      return new DrorderActivityOrderdetailBinding((LinearLayout) rootView, alvList, btnConfirm,
          commonRightTv, floatLayoutTag, binding_headerTitle, ivReceiveDelete, nsvView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
