/*
 * Holds typed references to the drorder_fulfill_navigation_item layout, whose FrameLayout root is
 * also exposed as navigationItem, alongside three TextViews. inflate creates the tree and passes
 * its root to bind. bind looks up the three text views in turn and throws a NullPointerException
 * naming the first ID not found.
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

public final class DrorderFulfillNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up by ID.
   */
  @NonNull
  public final FrameLayout navigationItem;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvNavigation;

  private DrorderFulfillNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout navigationItem, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvAddressName, @NonNull TextView tvNavigation) {
    this.rootView = rootView;
    this.navigationItem = navigationItem;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressName = tvAddressName;
    this.tvNavigation = tvNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added to parent only on request, which then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.drorder_fulfill_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillNavigationItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root doubles as navigationItem, so it is cast without a lookup and gets no missing-ID
      // check. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout navigationItem = (FrameLayout) rootView;

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      return new DrorderFulfillNavigationItemBinding((FrameLayout) rootView, navigationItem,
          tvAddressDetail, tvAddressName, tvNavigation);
    }
    // getResourceName turns the saved integer ID into its full resource name, e.g. one ending in
    // id/tv_navigation, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
