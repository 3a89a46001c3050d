/*
 * Binds the address_item_hot_select layout, exposing a character_header text, a header_wrapper
 * frame and an rv_hot RecyclerView under a LinearLayout root. inflate builds the tree and calls
 * bind. bind either returns a fully populated instance or throws naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;

public final class AddressItemHotSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView characterHeader;

  @NonNull
  public final FrameLayout headerWrapper;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * This class only finds the RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvHot;

  private AddressItemHotSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView characterHeader, @NonNull FrameLayout headerWrapper,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvHot) {
    this.rootView = rootView;
    this.characterHeader = characterHeader;
    this.headerWrapper = headerWrapper;
    this.llRoot = llRoot;
    this.rvHot = rvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemHotSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemHotSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_item_hot_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemHotSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception after the block names the first
    // missing view in the order character_header, header_wrapper, rv_hot.
    missingId: {
      id = R.id.character_header;
      TextView characterHeader = ViewBindings.findChildViewById(rootView, id);
      if (characterHeader == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      FrameLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      // llRoot is the root cast, not looked up, and the cast runs before rv_hot is checked: a root
      // that is not a LinearLayout throws ClassCastException even if rv_hot is also missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      return new AddressItemHotSelectBinding((LinearLayout) rootView, characterHeader,
          headerWrapper, llRoot, rvHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
