/*
 * Binds a dialog layout rooted in a RelativeLayout: an option container, a nested header, a
 * RecyclerView for search tips and three text views. The header is not a plain view field. bind
 * finds the included header root by ID and hands it to AddressSelectAddressWithHeaderBinding.bind,
 * then stores the resulting child binding, so callers reach the search box and header controls
 * through header. Both inflate overloads end in bind, which returns a binding only when every view
 * is found, including those inside the header.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;

public final class AddressSearchPoiDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clOption;

  /**
   * Child binding for the included header, created during bind from the view with ID header; its
   * own getRoot returns that included view.
   */
  @NonNull
  public final AddressSelectAddressWithHeaderBinding header;

  @NonNull
  public final RecyclerView searchTips;

  @NonNull
  public final TextView tvSameHint;

  @NonNull
  public final TextView tvSelectBook;

  @NonNull
  public final TextView tvSelectMap;

  private AddressSearchPoiDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clOption, @NonNull AddressSelectAddressWithHeaderBinding header,
      @NonNull RecyclerView searchTips, @NonNull TextView tvSameHint,
      @NonNull TextView tvSelectBook, @NonNull TextView tvSelectMap) {
    this.rootView = rootView;
    this.clOption = clOption;
    this.header = header;
    this.searchTips = searchTips;
    this.tvSameHint = tvSameHint;
    this.tvSelectBook = tvSelectBook;
    this.tvSelectMap = tvSelectMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSearchPoiDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSearchPoiDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching. Attachment, if requested, happens through
    // addView, so the binding logic is the same either way.
    View root = inflater.inflate(R.layout.address_search_poi_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSearchPoiDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_option;
      ConstraintLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs the header's own checks at once, so a header missing one of its children throws from
      // that nested bind, naming the header-side ID, before the remaining views here are looked
      // up.
      AddressSelectAddressWithHeaderBinding headerBinding = AddressSelectAddressWithHeaderBinding.bind(header);

      id = R.id.search_tips;
      RecyclerView searchTips = ViewBindings.findChildViewById(rootView, id);
      if (searchTips == null) {
        break missingId;
      }

      id = R.id.tv_same_hint;
      TextView tvSameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSameHint == null) {
        break missingId;
      }

      id = R.id.tv_select_book;
      TextView tvSelectBook = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBook == null) {
        break missingId;
      }

      id = R.id.tv_select_map;
      TextView tvSelectMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMap == null) {
        break missingId;
      }

      return new AddressSearchPoiDialogFragmentBinding((RelativeLayout) rootView, clOption,
          headerBinding, searchTips, tvSameHint, tvSelectBook, tvSelectMap);
    }
    // id holds the last ID assigned before the break, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
