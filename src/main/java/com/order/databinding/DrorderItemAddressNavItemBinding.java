/*
 * Provides typed access to the drorder_item_address_nav_item layout, whose root is a
 * RoundConstraintLayout holding an ImageView and three TextViews. bind sets addressItem directly
 * from the root instead of searching for it, then finds the four children by id in a fixed order.
 * It returns a binding only when all four exist, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot and addressItem end up referring to the same view object.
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

import com.zalvora.view.RoundConstraintLayout;
import com.order.R;

public final class DrorderItemAddressNavItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RoundConstraintLayout addressItem;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectAddress;

  @NonNull
  public final TextView tvSubTitle;

  private DrorderItemAddressNavItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout addressItem, @NonNull ImageView ivType,
      @NonNull TextView tvName, @NonNull TextView tvSelectAddress, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.ivType = ivType;
    this.tvName = tvName;
    this.tvSelectAddress = tvSelectAddress;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderItemAddressNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderItemAddressNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflated root, not the parent, is handed to bind. A null parent
    // together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.drorder_item_address_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderItemAddressNavItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the address item
      RoundConstraintLayout addressItem = (RoundConstraintLayout) rootView;

      // ViewBindings.findChildViewById searches below the view it is given and skips that view
      // itself. This is why the root was taken by a cast above rather than by an id lookup. If the
      // root is not a RoundConstraintLayout, that cast throws ClassCastException before any
      // lookup.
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

      id = R.id.tv_select_address;
      TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Both the root argument and addressItem come from the same rootView, so one view fills two
      // fields.
      return new DrorderItemAddressNavItemBinding((RoundConstraintLayout) rootView, addressItem,
          ivType, tvName, tvSelectAddress, tvSubTitle);
    }
    // Reached only by a break, at which point id holds one of the four child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
