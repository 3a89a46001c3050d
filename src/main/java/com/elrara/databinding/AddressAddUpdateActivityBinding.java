/*
 * Gives typed access to the views of the address_add_update_activity layout. Either inflate method
 * loads the layout and then hands it to bind. bind looks up each required child by id, binds the
 * included header through CommonTitleLayoutBinding, and passes every reference to the private
 * constructor. Callers that already hold an inflated tree call bind directly. An instance holds
 * only final view references, so it belongs to the single view tree it was built from.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.zalvora.databinding.CommonTitleLayoutBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class AddressAddUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final EditText etDetail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * The included title layout is held as its own binding rather than as a view, so its children
   * are reached through this nested object.
   */
  @NonNull
  public final CommonTitleLayoutBinding header;

  @NonNull
  public final ImageView ivSelectAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSelectAddress;

  @NonNull
  public final TextView tvSelectAddressSub;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private AddressAddUpdateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull EditText etDetail, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull CommonTitleLayoutBinding header,
      @NonNull ImageView ivSelectAddress, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvSelectAddress, @NonNull TextView tvSelectAddressSub) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etDetail = etDetail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.header = header;
    this.ivSelectAddress = ivSelectAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDetailTitle = tvDetailTitle;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSelectAddress = tvSelectAddress;
    this.tvSelectAddressSub = tvSelectAddressSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressAddUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and the attach flag must
    // stay false because there is nothing to add it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressAddUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root instead of the parent;
    // the parent still supplies layout params, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.address_add_update_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressAddUpdateActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // Lookups run in field order and stop at the first miss, so if both et_name and tv_phone are
      // absent, the error names et_name.
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_detail;
      EditText etDetail = ViewBindings.findChildViewById(rootView, id);
      if (etDetail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any view missing inside the header is reported by the nested bind's own exception, not by
      // the message below.
      CommonTitleLayoutBinding binding_header = CommonTitleLayoutBinding.bind(header);

      id = R.id.iv_select_address;
      ImageView ivSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_select_address;
      TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_address_sub;
      TextView tvSelectAddressSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddressSub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, which is the
      // type getRoot promises.
      return new AddressAddUpdateActivityBinding((LinearLayout) rootView, btnConfirm, etDetail,
          etName, etPhone, binding_header, ivSelectAddress, tvAddressTitle, tvDetailTitle, tvName,
          tvPhone, tvSelectAddress, tvSelectAddressSub);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
