/*
 * Binds the address_item_location_select layout, exposing a character_header text, a city_name
 * QMUIRoundButton and a header_wrapper frame under a LinearLayout root. inflate builds the tree
 * and calls bind. bind looks the three ids up in order and either returns the binding or throws
 * naming the missing view.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class AddressItemLocationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView characterHeader;

  /**
   * Typed as QMUIRoundButton, unlike the TextView in the city item. The view under city_name must
   * be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton cityName;

  @NonNull
  public final FrameLayout headerWrapper;

  @NonNull
  public final LinearLayout llRoot;

  private AddressItemLocationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView characterHeader, @NonNull QMUIRoundButton cityName,
      @NonNull FrameLayout headerWrapper, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.characterHeader = characterHeader;
    this.cityName = cityName;
    this.headerWrapper = headerWrapper;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_item_location_select, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemLocationSelectBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break leaves the first missing id, for
    // example R.id.header_wrapper when the first two views exist, for the message below.
    missingId: {
      id = R.id.character_header;
      TextView characterHeader = ViewBindings.findChildViewById(rootView, id);
      if (characterHeader == null) {
        break missingId;
      }

      id = R.id.city_name;
      QMUIRoundButton cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      FrameLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      // The same object as rootView, taken by a cast; the root must be a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new AddressItemLocationSelectBinding((LinearLayout) rootView, characterHeader,
          cityName, headerWrapper, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
