/*
 * Binds a header layout rooted in a LinearLayout that contains a ConstraintLayout, an EditText and
 * two text views. AddressSearchPoiDialogFragmentBinding calls bind on its included header view, so
 * this class is used both on its own through inflate and as a nested binding. bind searches
 * beneath the given root for each ID and builds the binding only when all four are found.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;

public final class AddressSelectAddressWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHead;

  /**
   * Search input field; the dialog binding reaches it through its header field.
   */
  @NonNull
  public final EditText searchTxt;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseCity;

  private AddressSelectAddressWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull EditText searchTxt, @NonNull TextView tvCancel,
      @NonNull TextView tvChooseCity) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.searchTxt = searchTxt;
    this.tvCancel = tvCancel;
    this.tvChooseCity = tvChooseCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectAddressWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectAddressWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.address_select_address_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSelectAddressWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the throw after it, with id left at the
    // failing ID. For example, a missing tv_cancel after cl_head and search_txt were found reports
    // the resource name of tv_cancel.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.search_txt;
      EditText searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_city;
      TextView tvChooseCity = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCity == null) {
        break missingId;
      }

      // When used as a nested binding, the root of the included header must itself be a
      // LinearLayout, or this cast throws.
      return new AddressSelectAddressWithHeaderBinding((LinearLayout) rootView, clHead, searchTxt,
          tvCancel, tvChooseCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
