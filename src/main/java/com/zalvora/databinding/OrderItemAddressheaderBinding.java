/*
 * Wraps order_item_addressheader, a rounded item with a type icon, a name and a subtitle. Its root
 * is also published as addressItem, so callers can reach it under that name as well as through
 * getRoot. bind resolves the three children in order and throws, naming the first absent one. Both
 * inflate overloads reach bind after inflating the layout.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.zalvora.view.RoundConstraintLayout;

public final class OrderItemAddressheaderBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Holds the root view itself, identical to what getRoot() returns.
   */
  @NonNull
  public final RoundConstraintLayout addressItem;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  private OrderItemAddressheaderBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout addressItem, @NonNull ImageView ivType,
      @NonNull TextView tvName, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.ivType = ivType;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemAddressheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemAddressheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.order_item_addressheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemAddressheaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // No lookup is made for the root, so it can never trigger the missing-view path, but a root
      // of another type fails this cast.
      RoundConstraintLayout addressItem = (RoundConstraintLayout) rootView;

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new OrderItemAddressheaderBinding((RoundConstraintLayout) rootView, addressItem, ivType,
          tvName, tvSubTitle);
    }
    // If iv_type and tv_name resolve but tv_sub_title does not, id holds tv_sub_title's ID and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
