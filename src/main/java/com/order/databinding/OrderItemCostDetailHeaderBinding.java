/*
 * Inflates order_item_cost_detail_header, or takes a root that is already inflated, and looks up
 * its four TextViews by id. It fails at once when any of them is absent. Both inflate overloads
 * lead into bind, the only caller of the private constructor, so every instance holds four
 * non-null views.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

/**
 * Binding for order_item_cost_detail_header, the head of the cost details list: amount, car type,
 * remark and the link to the fee rules.
 */
public final class OrderItemCostDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCostRules;

  @NonNull
  public final TextView tvCostValue;

  @NonNull
  public final TextView tvCoustDetail;

  private OrderItemCostDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCarType, @NonNull TextView tvCostRules, @NonNull TextView tvCostValue,
      @NonNull TextView tvCoustDetail) {
    this.rootView = rootView;
    this.tvCarType = tvCarType;
    this.tvCostRules = tvCostRules;
    this.tvCostValue = tvCostValue;
    this.tvCoustDetail = tvCoustDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemCostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemCostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_item_cost_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemCostDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of the labelled block carries the first
    // missing id to the error below; views are checked in the order declared.
    missingId: {
      id = R.id.tv_car_type;
      // Searches the views below the root for this id.
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_cost_rules;
      TextView tvCostRules = ViewBindings.findChildViewById(rootView, id);
      if (tvCostRules == null) {
        break missingId;
      }

      id = R.id.tv_cost_value;
      TextView tvCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCostValue == null) {
        break missingId;
      }

      id = R.id.tv_coust_detail;
      TextView tvCoustDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCoustDetail == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast needs the layout's root to be a
      // LinearLayout.
      return new OrderItemCostDetailHeaderBinding((LinearLayout) rootView, tvCarType, tvCostRules,
          tvCostValue, tvCoustDetail);
    }
    // The message carries the resource name in package:type/entry form rather than the bare
    // number.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
