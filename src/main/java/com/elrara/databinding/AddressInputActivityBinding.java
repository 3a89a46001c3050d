/*
 * Binds the address_input_activity layout, which holds contact name, phone and room number inputs,
 * a MapView, address labels and several buttons, to one object with a non-null field for each
 * named view. inflate builds the tree from the layout and calls bind. bind checks fifteen ids one
 * by one and calls the private constructor only after all have been found, so a returned instance
 * never lacks a view. rlRoot is not looked up: it is the root RelativeLayout itself, so rlRoot and
 * getRoot() return the same object.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.amap.api.maps.MapView;
import com.zalvora.view.RoundConstraintLayout;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * Each field is final and set once in the constructor, so a holder of the binding reads the same
 * view objects for the binding's whole life.
 */
public final class AddressInputActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIButton btnComfirm;

  @NonNull
  public final RoundConstraintLayout clInput;

  @NonNull
  public final RoundConstraintLayout clShowAddress;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final EditText etRoomNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton ivUpdateLocation;

  @NonNull
  public final LinearLayout llAddressDetail;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final LinearLayout llRealPhone;

  @NonNull
  public final MapView mvView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressSubName;

  @NonNull
  public final QMUIButton tvChange;

  /**
   * Takes views that bind has already resolved and runs no checks of its own, so bind is the only
   * caller.
   */
  private AddressInputActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIButton btnComfirm, @NonNull RoundConstraintLayout clInput,
      @NonNull RoundConstraintLayout clShowAddress, @NonNull EditText etContactName,
      @NonNull EditText etContactPhone, @NonNull EditText etRoomNum, @NonNull ImageView ivBack,
      @NonNull ImageButton ivUpdateLocation, @NonNull LinearLayout llAddressDetail,
      @NonNull LinearLayout llRealName, @NonNull LinearLayout llRealPhone, @NonNull MapView mvView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvAddressName,
      @NonNull TextView tvAddressSubName, @NonNull QMUIButton tvChange) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.clInput = clInput;
    this.clShowAddress = clShowAddress;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.etRoomNum = etRoomNum;
    this.ivBack = ivBack;
    this.ivUpdateLocation = ivUpdateLocation;
    this.llAddressDetail = llAddressDetail;
    this.llRealName = llRealName;
    this.llRealPhone = llRealPhone;
    this.mvView = mvView;
    this.rlRoot = rlRoot;
    this.tvAddressName = tvAddressName;
    this.tvAddressSubName = tvAddressSubName;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInputActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInputActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // against it; addView then attaches the root only when asked, and in that case the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.address_input_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it on the first view not
    // found, in the order below, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.btn_comfirm;
      QMUIButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      id = R.id.cl_input;
      RoundConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.cl_show_address;
      RoundConstraintLayout clShowAddress = ViewBindings.findChildViewById(rootView, id);
      if (clShowAddress == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      EditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.et_room_num;
      EditText etRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (etRoomNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_update_location;
      ImageButton ivUpdateLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateLocation == null) {
        break missingId;
      }

      id = R.id.ll_address_detail;
      LinearLayout llAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDetail == null) {
        break missingId;
      }

      id = R.id.ll_real_name;
      LinearLayout llRealName = ViewBindings.findChildViewById(rootView, id);
      if (llRealName == null) {
        break missingId;
      }

      id = R.id.ll_real_phone;
      LinearLayout llRealPhone = ViewBindings.findChildViewById(rootView, id);
      if (llRealPhone == null) {
        break missingId;
      }

      id = R.id.mv_view;
      // This class only locates the MapView and calls none of its methods.
      MapView mvView = ViewBindings.findChildViewById(rootView, id);
      if (mvView == null) {
        break missingId;
      }

      // rlRoot is the root itself, taken by a cast rather than a lookup; a root that is not a
      // RelativeLayout fails here with ClassCastException before tv_address_name is checked, even
      // if later views are also absent.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_address_sub_name;
      TextView tvAddressSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSubName == null) {
        break missingId;
      }

      id = R.id.tv_change;
      QMUIButton tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views; rootView and rlRoot are the
      // same object here.
      return new AddressInputActivityBinding((RelativeLayout) rootView, btnComfirm, clInput,
          clShowAddress, etContactName, etContactPhone, etRoomNum, ivBack, ivUpdateLocation,
          llAddressDetail, llRealName, llRealPhone, mvView, rlRoot, tvAddressName, tvAddressSubName,
          tvChange);
    }
    // Reached only through a break. Example: on a tree missing only tv_change, the fourteen
    // earlier lookups succeed, id ends at R.id.tv_change, and getResourceName turns it into the
    // full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
