/*
 * Binds an item layout rooted in a ConstraintLayout to its one QMUIRoundButton child. The
 * one-argument inflate uses no parent and does not attach. The three-argument form inflates,
 * optionally attaches, then calls bind, which is also the entry point for views inflated
 * elsewhere.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class AddressRoundCityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton cityName;

  private AddressRoundCityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressRoundCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressRoundCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the view is added by hand on the
    // next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.address_round_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressRoundCityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_name;
      QMUIRoundButton cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // A missing button breaks to the throw below; a root that is not a ConstraintLayout fails
      // this cast instead.
      return new AddressRoundCityItemBinding((ConstraintLayout) rootView, cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
