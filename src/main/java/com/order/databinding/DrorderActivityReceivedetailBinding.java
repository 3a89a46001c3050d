/*
 * Binds the drorder_activity_receivedetail layout, a LinearLayout root holding sixteen required
 * children: the address list, confirm button, tag float layout, title header, scroll view, a QMUI
 * linear layout, and a set of text and image views for amount, distance, time, order id and type.
 * inflate produces an unattached tree, optionally adds it to a parent, and delegates to bind. bind
 * resolves the children one by one and either returns a fully populated holder or throws a
 * NullPointerException naming the first missing id, so callers never see a partly filled binding.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * a {@link ViewBinding} for {@layout drorder_activity_receivedetail}.
 *
 */
public final class DrorderActivityReceivedetailBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot; it is not one of the sixteen looked-up
   * children.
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
   * This holds a CommonTitleLayoutBinding created in bind from the header view, not the raw view
   * itself.
   */
  @NonNull
  public final CommonTitleLayoutBinding headerTitle;

  @NonNull
  public final ImageView ivReceiveDelete;

  @NonNull
  public final NestedScrollView nsvView;

  @NonNull
  public final QMUILinearLayout qmuiRootlayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvAmountDetails;

  @NonNull
  public final TextView tvOrderDistance;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderid;

  /**
   * Declared as ImageView, so the assignment in bind throws ClassCastException if the view under
   * tv_orderid_copy is of another type.
   */
  @NonNull
  public final ImageView tvOrderidCopy;

  @NonNull
  public final TextView tvTypeDesc;

  /**
   * The constructor is private; instances come only from bind, after every argument has been
   * checked to be non-null.
   */
  private DrorderActivityReceivedetailBinding(@NonNull LinearLayout rootView,
      @NonNull AddressListView alvList, @NonNull QMUIRoundButton btnConfirm,
      @NonNull TextView commonRightTv, @NonNull QMUIFloatLayout floatLayoutTag,
      @NonNull CommonTitleLayoutBinding headerTitle, @NonNull ImageView ivReceiveDelete,
      @NonNull NestedScrollView nsvView, @NonNull QMUILinearLayout qmuiRootlayout,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountDesc, @NonNull TextView tvAmountDetails,
      @NonNull TextView tvOrderDistance, @NonNull TextView tvOrderTime, @NonNull TextView tvOrderid,
      @NonNull ImageView tvOrderidCopy, @NonNull TextView tvTypeDesc) {
    this.rootView = rootView;
    this.alvList = alvList;
    this.btnConfirm = btnConfirm;
    this.commonRightTv = commonRightTv;
    this.floatLayoutTag = floatLayoutTag;
    this.headerTitle = headerTitle;
    this.ivReceiveDelete = ivReceiveDelete;
    this.nsvView = nsvView;
    this.qmuiRootlayout = qmuiRootlayout;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvAmountDetails = tvAmountDetails;
    this.tvOrderDistance = tvOrderDistance;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderid = tvOrderid;
    this.tvOrderidCopy = tvOrderidCopy;
    this.tvTypeDesc = tvTypeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderActivityReceivedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut passes a null parent and never attaches, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderActivityReceivedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.drorder_activity_receivedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderActivityReceivedetailBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in field order; each writes id first so that a break carries the failing
    // id to the error path below, and any lookups after it are skipped.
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
      // The nested title binding is built as soon as header_title is found, so it already exists
      // when a later lookup fails and the method throws.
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

      id = R.id.qmui_rootlayout;
      QMUILinearLayout qmuiRootlayout = ViewBindings.findChildViewById(rootView, id);
      if (qmuiRootlayout == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Ids keep their layout spelling, so this lookup uses tv_amountDesc while the next uses
      // tv_amount_details; each must exist in R.id exactly as written.
      id = R.id.tv_amountDesc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount_details;
      TextView tvAmountDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDetails == null) {
        break missingId;
      }

      id = R.id.tv_order_distance;
      TextView tvOrderDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDistance == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_orderid;
      TextView tvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderid == null) {
        break missingId;
      }

      id = R.id.tv_orderid_copy;
      ImageView tvOrderidCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderidCopy == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all sixteen children were found.
      id = R.id.tv_type_desc;
      TextView tvTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc == null) {
        break missingId;
      }

      return new DrorderActivityReceivedetailBinding((LinearLayout) rootView, alvList, btnConfirm,
          commonRightTv, floatLayoutTag, binding_headerTitle, ivReceiveDelete, nsvView,
          qmuiRootlayout, tvAmount, tvAmountDesc, tvAmountDetails, tvOrderDistance, tvOrderTime,
          tvOrderid, tvOrderidCopy, tvTypeDesc);
    }
    // Example: if tv_order_time is absent, the block exits with id equal to R.id.tv_order_time,
    // and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
