/*
 * Holds typed references to the drorder_fulfill_option_item layout: a FrameLayout root and three
 * TextViews. inflate builds the tree and calls bind. bind resolves the views in the fixed order
 * tv_call, tv_cancel_order, tv_customer and stops at the first one that is absent.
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

public final class DrorderFulfillOptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCustomer;

  private DrorderFulfillOptionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCall,
      @NonNull TextView tvCancelOrder, @NonNull TextView tvCustomer) {
    this.rootView = rootView;
    this.tvCall = tvCall;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCustomer = tvCustomer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams derived from a container; use the
    // three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drorder_fulfill_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillOptionItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Because lookups run in order, a layout missing both tv_call and tv_customer reports only
    // tv_call.
    missingId: {
      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every public field is set.
      return new DrorderFulfillOptionItemBinding((FrameLayout) rootView, tvCall, tvCancelOrder,
          tvCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
