/*
 * Gives typed access to the six views of the drorder_fulfill_customer_need_item layout, whose root
 * is a FrameLayout: five TextViews and a line View. Callers use inflate to create the view tree,
 * or bind on an existing root. Both paths end in bind, which finds each child by id in a fixed
 * order and builds the object only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillCustomerNeedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCarTypeTitle;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, and only after its null checks, which is what makes the NonNull
   * annotations on the fields hold.
   */
  private DrorderFulfillCustomerNeedItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCarType, @NonNull TextView tvCarTypeTitle,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCarType = tvCarType;
    this.tvCarTypeTitle = tvCarTypeTitle;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillCustomerNeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the returned root is detached and sized without
    // any container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillCustomerNeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same result as letting the
    // inflater attach, but the root view itself is what bind receives. With attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.drorder_fulfill_customer_need_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillCustomerNeedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a shared failure exit: each failed lookup breaks to the code after
    // it, with id still holding the id that failed. If tv_remark is absent, for instance,
    // tv_car_type, tv_car_type_title and tv_goods_title are found first, and the error names
    // tv_remark.
    missingId: {
      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_car_type_title;
      TextView tvCarTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type raises
      // ClassCastException here.
      return new DrorderFulfillCustomerNeedItemBinding((FrameLayout) rootView, tvCarType,
          tvCarTypeTitle, tvGoodsTitle, tvRemark, tvRemarkTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
