/*
 * Binds the views of the address_choose_city_activity layout: a search box with a clear icon and
 * tip list, a city list, a SelectCitySideBar with a header text, and cancel and select controls.
 * Both inflate methods end in bind. bind resolves all ten children by id in a fixed order and then
 * calls the private constructor with a FrameLayout root. The binding keeps no state beyond these
 * final references, so one instance serves one inflated tree.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.zalvora.view.SelectCitySideBar;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class AddressChooseCityActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView characterHeader;

  /**
   * Typed as the app's SelectCitySideBar, so the layout must declare that class under this id or
   * the lookup's typed assignment fails.
   */
  @NonNull
  public final SelectCitySideBar characterRv;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final ImageView clearContent;

  /**
   * headerWrapper and qflSelect are distinct from the root FrameLayout even though they share its
   * base type.
   */
  @NonNull
  public final FrameLayout headerWrapper;

  @NonNull
  public final QMUIFrameLayout qflSelect;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final RecyclerView searchTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelect;

  /**
   * Called only by bind after every lookup succeeded, so all ten view arguments are non-null.
   */
  private AddressChooseCityActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView characterHeader, @NonNull SelectCitySideBar characterRv,
      @NonNull RecyclerView cityList, @NonNull ImageView clearContent,
      @NonNull FrameLayout headerWrapper, @NonNull QMUIFrameLayout qflSelect,
      @NonNull EditText searchBox, @NonNull RecyclerView searchTips, @NonNull TextView tvCancel,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.characterHeader = characterHeader;
    this.characterRv = characterRv;
    this.cityList = cityList;
    this.clearContent = clearContent;
    this.headerWrapper = headerWrapper;
    this.qflSelect = qflSelect;
    this.searchBox = searchBox;
    this.searchTips = searchTips;
    this.tvCancel = tvCancel;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressChooseCityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and the false flag avoids the addView
    // call that would need a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChooseCityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; the parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.address_choose_city_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChooseCityActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break always leaves id naming the view
      // just searched for; with search_box and tv_cancel both missing, the message names
      // search_box.
      id = R.id.character_header;
      TextView characterHeader = ViewBindings.findChildViewById(rootView, id);
      if (characterHeader == null) {
        break missingId;
      }

      // This id is the only one here written in camel case rather than with underscores, so the
      // field and id names match it as written.
      id = R.id.characterRv;
      SelectCitySideBar characterRv = ViewBindings.findChildViewById(rootView, id);
      if (characterRv == null) {
        break missingId;
      }

      id = R.id.city_list;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.clear_content;
      ImageView clearContent = ViewBindings.findChildViewById(rootView, id);
      if (clearContent == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      FrameLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (headerWrapper == null) {
        break missingId;
      }

      id = R.id.qfl_select;
      QMUIFrameLayout qflSelect = ViewBindings.findChildViewById(rootView, id);
      if (qflSelect == null) {
        break missingId;
      }

      id = R.id.search_box;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_tips;
      RecyclerView searchTips = ViewBindings.findChildViewById(rootView, id);
      if (searchTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new AddressChooseCityActivityBinding((FrameLayout) rootView, characterHeader,
          characterRv, cityList, clearContent, headerWrapper, qflSelect, searchBox, searchTips,
          tvCancel, tvSelect);
    }
    // getResourceName maps the stored id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
