/*
 * Holds the fifteen child views of the drorder_item_receive layout, together with its
 * QMUILinearLayout root. Among them are a QMUIFloatLayout, four ImageViews, a nested
 * QMUILinearLayout and nine TextViews. Both inflate overloads funnel into bind. bind looks up
 * every id in a fixed order and passes all fifteen views to the private constructor only when none
 * is missing. The first absent id aborts binding with a NullPointerException that carries its
 * resource name. Callers then use the public fields to fill in the views and getRoot to place the
 * whole view.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class DrorderItemReceiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot. It is a different object from
   * qmuiRootlayout below.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIFloatLayout floatLayoutTag;

  @NonNull
  public final ImageView ivCenterLine;

  @NonNull
  public final ImageView ivEndPoint;

  @NonNull
  public final ImageView ivReceiveDelete;

  @NonNull
  public final ImageView ivStartPoint;

  /**
   * Found by id below the root, since the lookup in bind skips the root itself. It is therefore a
   * descendant of rootView and not the root.
   */
  @NonNull
  public final QMUILinearLayout qmuiRootlayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvEndBig;

  @NonNull
  public final TextView tvEndSmall;

  @NonNull
  public final TextView tvOrderDistance;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStartBig;

  @NonNull
  public final TextView tvStartSmall;

  @NonNull
  public final TextView tvTypeDesc;

  private DrorderItemReceiveBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUIFloatLayout floatLayoutTag, @NonNull ImageView ivCenterLine,
      @NonNull ImageView ivEndPoint, @NonNull ImageView ivReceiveDelete,
      @NonNull ImageView ivStartPoint, @NonNull QMUILinearLayout qmuiRootlayout,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountDesc, @NonNull TextView tvEndBig,
      @NonNull TextView tvEndSmall, @NonNull TextView tvOrderDistance,
      @NonNull TextView tvOrderTime, @NonNull TextView tvStartBig, @NonNull TextView tvStartSmall,
      @NonNull TextView tvTypeDesc) {
    this.rootView = rootView;
    this.floatLayoutTag = floatLayoutTag;
    this.ivCenterLine = ivCenterLine;
    this.ivEndPoint = ivEndPoint;
    this.ivReceiveDelete = ivReceiveDelete;
    this.ivStartPoint = ivStartPoint;
    this.qmuiRootlayout = qmuiRootlayout;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvEndBig = tvEndBig;
    this.tvEndSmall = tvEndSmall;
    this.tvOrderDistance = tvOrderDistance;
    this.tvOrderTime = tvOrderTime;
    this.tvStartBig = tvStartBig;
    this.tvStartSmall = tvStartSmall;
    this.tvTypeDesc = tvTypeDesc;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderItemReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes yield no LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for it. Attaching is left
    // false so the returned view is the layout root that bind expects. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.drorder_item_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderItemReceiveBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the fifteen lookups. A break therefore exits with id equal
    // to the first missing view's id, and the remaining lookups never run.
    missingId: {
      id = R.id.float_layout_tag;
      QMUIFloatLayout floatLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (floatLayoutTag == null) {
        break missingId;
      }

      // The id names used in bind mix cases, such as iv_centerLine and tv_end_Big. Each must match
      // its entry in R.id exactly, or the build fails to resolve it.
      id = R.id.iv_centerLine;
      ImageView ivCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterLine == null) {
        break missingId;
      }

      id = R.id.iv_end_point;
      ImageView ivEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_receive_delete;
      ImageView ivReceiveDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveDelete == null) {
        break missingId;
      }

      id = R.id.iv_start_point;
      ImageView ivStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      // A view of a different type registered under this id would fail the cast inside
      // findChildViewById with ClassCastException, not with the missing-view exception.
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

      id = R.id.tv_amountDesc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_Big;
      TextView tvEndBig = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBig == null) {
        break missingId;
      }

      id = R.id.tv_end_small;
      TextView tvEndSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSmall == null) {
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

      id = R.id.tv_start_Big;
      TextView tvStartBig = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBig == null) {
        break missingId;
      }

      id = R.id.tv_start_small;
      TextView tvStartSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSmall == null) {
        break missingId;
      }

      id = R.id.tv_type_desc;
      TextView tvTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDesc == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share the TextView
      // type, so a swap would still compile but would bind the wrong views to the wrong fields.
      // Casting the root throws ClassCastException if it is not a QMUILinearLayout.
      return new DrorderItemReceiveBinding((QMUILinearLayout) rootView, floatLayoutTag, ivCenterLine,
          ivEndPoint, ivReceiveDelete, ivStartPoint, qmuiRootlayout, tvAmount, tvAmountDesc,
          tvEndBig, tvEndSmall, tvOrderDistance, tvOrderTime, tvStartBig, tvStartSmall, tvTypeDesc);
    }
    // getResourceName converts the id reached by the break into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
