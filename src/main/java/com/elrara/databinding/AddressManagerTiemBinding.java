/*
 * Binds a row layout rooted in a ConstraintLayout to typed fields: two QMUIButtons, an icon and
 * four text views. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each child by ID and
 * builds the binding only when all seven are present. Fields are final and set once in the private
 * constructor, so a binding always reflects the views found at bind time.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class AddressManagerTiemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnDelete;

  @NonNull
  public final QMUIButton btnEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  private AddressManagerTiemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnDelete, @NonNull QMUIButton btnEdit, @NonNull ImageView ivIcon,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone, @NonNull TextView tvName,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.ivIcon = ivIcon;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressManagerTiemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressManagerTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so layout params are resolved from it, but passes false for
    // attach so the addView below is the only place the view joins the parent.
    View root = inflater.inflate(R.layout.address_manager_tiem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressManagerTiemBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup. When a lookup returns null and breaks out of the
    // labeled block, id still holds the ID that failed; if several are missing, the first in this
    // order is reported.
    int id;
    missingId: {
      id = R.id.btn_delete;
      QMUIButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      QMUIButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new AddressManagerTiemBinding((ConstraintLayout) rootView, btnDelete, btnEdit, ivIcon,
          tvContactName, tvContactPhone, tvName, tvSubTitle);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
