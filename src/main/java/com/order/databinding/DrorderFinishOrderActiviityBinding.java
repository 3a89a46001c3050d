/*
 * Binds the finish-order screen layout: a ConstraintLayout root holding one QMUIButton and five
 * included sections, each wrapped in its own binding class. bind walks the ids in a fixed order
 * and, for every section, finds the container view and passes it straight to that section's bind,
 * so nested bindings are built as the walk goes. Any missing id here, or any exception from a
 * nested bind, stops construction, so a returned instance has every field set.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.databinding.CommonTitleLayoutBinding;
import com.order.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class DrorderFinishOrderActiviityBinding implements ViewBinding {
  /**
   * Reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrorderFinishAddressItemBinding addressItem;

  @NonNull
  public final QMUIButton btnAction;

  @NonNull
  public final DrorderFulfillCustomerNeedItemBinding customerItem;

  @NonNull
  public final CommonTitleLayoutBinding headerTitle;

  @NonNull
  public final DrorderFulfillOptionItemBinding optionItem;

  @NonNull
  public final DrorderFinishRatingItemBinding ratingItem;

  private DrorderFinishOrderActiviityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrorderFinishAddressItemBinding addressItem, @NonNull QMUIButton btnAction,
      @NonNull DrorderFulfillCustomerNeedItemBinding customerItem,
      @NonNull CommonTitleLayoutBinding headerTitle,
      @NonNull DrorderFulfillOptionItemBinding optionItem,
      @NonNull DrorderFinishRatingItemBinding ratingItem) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.btnAction = btnAction;
    this.customerItem = customerItem;
    this.headerTitle = headerTitle;
    this.optionItem = optionItem;
    this.ratingItem = ratingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFinishOrderActiviityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFinishOrderActiviityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.drorder_finish_order_activiity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFinishOrderActiviityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address_item;
      // Only the container is found here; its children are checked on the next line by
      // DrorderFinishAddressItemBinding.bind, which needs this view to be a FrameLayout and throws
      // naming the inner missing id.
      View addressItem = ViewBindings.findChildViewById(rootView, id);
      if (addressItem == null) {
        break missingId;
      }
      // The nested bind runs before btn_action is looked up, so an inner missing view is reported
      // even when later ids here are missing too.
      DrorderFinishAddressItemBinding binding_addressItem = DrorderFinishAddressItemBinding.bind(addressItem);

      id = R.id.btn_action;
      QMUIButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.customer_item;
      View customerItem = ViewBindings.findChildViewById(rootView, id);
      if (customerItem == null) {
        break missingId;
      }
      DrorderFulfillCustomerNeedItemBinding binding_customerItem = DrorderFulfillCustomerNeedItemBinding.bind(customerItem);

      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // CommonTitleLayoutBinding comes from another package, so the rules its bind applies to this
      // container are not set in this file.
      CommonTitleLayoutBinding binding_headerTitle = CommonTitleLayoutBinding.bind(headerTitle);

      id = R.id.option_item;
      View optionItem = ViewBindings.findChildViewById(rootView, id);
      if (optionItem == null) {
        break missingId;
      }
      DrorderFulfillOptionItemBinding binding_optionItem = DrorderFulfillOptionItemBinding.bind(optionItem);

      id = R.id.rating_item;
      View ratingItem = ViewBindings.findChildViewById(rootView, id);
      if (ratingItem == null) {
        break missingId;
      }
      DrorderFinishRatingItemBinding binding_ratingItem = DrorderFinishRatingItemBinding.bind(ratingItem);

      // Only the root cast can still fail here; the root must be a ConstraintLayout.
      return new DrorderFinishOrderActiviityBinding((ConstraintLayout) rootView, binding_addressItem,
          btnAction, binding_customerItem, binding_headerTitle, binding_optionItem,
          binding_ratingItem);
    }
    // id holds whichever lookup in this method failed, for example R.id.option_item when that
    // container is absent; exceptions thrown inside nested binds propagate and never reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
