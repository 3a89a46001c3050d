/*
 * Binds the address_item_city_select layout: a LinearLayout root with character_header and
 * city_name text views and a header_wrapper FrameLayout, exposed as non-null fields. inflate
 * creates the views and calls bind, which finds the three child ids in order and either returns
 * the binding or throws naming the first one that is absent.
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

public final class AddressItemCitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView characterHeader;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final FrameLayout headerWrapper;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  private AddressItemCitySelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView characterHeader, @NonNull TextView cityName,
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
  public static AddressItemCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_item_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemCitySelectBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If character_header is found but city_name is not, the
    // block exits with id at R.id.city_name, and the message carries that resource name.
    missingId: {
      id = R.id.character_header;
      TextView characterHeader = ViewBindings.findChildViewById(rootView, id);
      if (characterHeader == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      FrameLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      // The layout root must be a LinearLayout for these casts to succeed.
      return new AddressItemCitySelectBinding((LinearLayout) rootView, characterHeader, cityName,
          headerWrapper, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
