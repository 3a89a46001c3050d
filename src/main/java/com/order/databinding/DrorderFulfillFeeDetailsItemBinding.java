/*
 * Holds the views of the drorder_fulfill_fee_details_item layout: a FrameLayout root with a
 * RecyclerView, three TextViews and a line View. The inflate overloads inflate the layout and pass
 * its root to bind, which also accepts an already inflated root. bind resolves the five ids in
 * order and constructs the binding only when all are found; the first absent id ends the search
 * and is reported in a NullPointerException.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillFeeDetailsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFeeDetails;

  @NonNull
  public final TextView totalFee;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvTotalFeeTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so a caller can obtain an instance only through bind or inflate, which guarantees
   * each field holds a view.
   */
  private DrorderFulfillFeeDetailsItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFeeDetails, @NonNull TextView totalFee,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvTotalFeeTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvFeeDetails = rvFeeDetails;
    this.totalFee = totalFee;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvTotalFeeTitle = tvTotalFeeTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillFeeDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither measured against a container's layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillFeeDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.drorder_fulfill_fee_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillFeeDetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order sets which id is reported: with total_fee missing, rv_fee_details is found
    // first, then the break leaves id at R.id.total_fee and the message names it.
    missingId: {
      id = R.id.rv_fee_details;
      RecyclerView rvFeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeDetails == null) {
        break missingId;
      }

      id = R.id.total_fee;
      TextView totalFee = ViewBindings.findChildViewById(rootView, id);
      if (totalFee == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_fee_title;
      TextView tvTotalFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFeeTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all five checks pass. A root that is not a FrameLayout makes this cast
      // throw ClassCastException.
      return new DrorderFulfillFeeDetailsItemBinding((FrameLayout) rootView, rvFeeDetails, totalFee,
          tvGoodsTitle, tvTotalFeeTitle, vLine);
    }
    // The numeric id is turned into its resource name to make the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
