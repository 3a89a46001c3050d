/*
 * Binds the drorder_fulfill_order_activiity screen layout: a ConstraintLayout root holding a map
 * view, an action button, a hint text, a bottom-sheet LinearLayout, two dagger views, twelve
 * included sections and a title bar. The inflate overloads build the tree and pass its root to
 * bind, which looks up every child by ID in a fixed order. Included sections are found as plain
 * Views and then handed to their own binding class's bind, so the result exposes nested bindings
 * rather than raw views. Any missing view stops binding with a NullPointerException, and no
 * partial binding is returned.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.zalvora.databinding.CommonTitleLayoutBinding;
import com.order.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class DrorderFulfillOrderActiviityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the address section; its own fields reach the views inside that included
   * layout.
   */
  @NonNull
  public final DrorderFulfillAddressItemBinding addressItem;

  @NonNull
  public final QMUIButton btnAction;

  @NonNull
  public final DrorderFulfillCarryItemBinding carryItem;

  @NonNull
  public final DrorderFulfillCustomerNeedItemBinding customerItem;

  @NonNull
  public final DrorderFulfillFeeDetailsItemBinding feeDetailsItem;

  @NonNull
  public final FrameLayout flDagger;

  @NonNull
  public final DrorderFulfillFollowCarItemBinding followItem;

  @NonNull
  public final DrorderFulfillFrozenItemBinding frozenItem;

  @NonNull
  public final DrorderFulfillGoodsItemBinding goodsItem;

  /**
   * Binding type from the com.zalvora.databinding package, so the title bar's required views are
   * defined and checked there.
   */
  @NonNull
  public final CommonTitleLayoutBinding headerTitle;

  @NonNull
  public final MapView mvView;

  @NonNull
  public final DrorderFulfillNavigationItemBinding navigationItem;

  @NonNull
  public final DrorderFulfillOptionItemBinding optionItem;

  @NonNull
  public final LinearLayout rclBottomSheet;

  @NonNull
  public final DrorderFulfillRecepitItemBinding recepitItem;

  @NonNull
  public final TextView tvSysHint;

  @NonNull
  public final DrorderFulfillUploadGoodsPicItemBinding uploadGoodsPicItem;

  @NonNull
  public final DrorderFulfillUploadTransportPicItemBinding uploadTransportPiItem;

  @NonNull
  public final View vDagger;

  /**
   * The constructor only stores references; all lookups and checks happen in bind before it is
   * called.
   */
  private DrorderFulfillOrderActiviityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrorderFulfillAddressItemBinding addressItem, @NonNull QMUIButton btnAction,
      @NonNull DrorderFulfillCarryItemBinding carryItem,
      @NonNull DrorderFulfillCustomerNeedItemBinding customerItem,
      @NonNull DrorderFulfillFeeDetailsItemBinding feeDetailsItem, @NonNull FrameLayout flDagger,
      @NonNull DrorderFulfillFollowCarItemBinding followItem,
      @NonNull DrorderFulfillFrozenItemBinding frozenItem,
      @NonNull DrorderFulfillGoodsItemBinding goodsItem,
      @NonNull CommonTitleLayoutBinding headerTitle, @NonNull MapView mvView,
      @NonNull DrorderFulfillNavigationItemBinding navigationItem,
      @NonNull DrorderFulfillOptionItemBinding optionItem, @NonNull LinearLayout rclBottomSheet,
      @NonNull DrorderFulfillRecepitItemBinding recepitItem, @NonNull TextView tvSysHint,
      @NonNull DrorderFulfillUploadGoodsPicItemBinding uploadGoodsPicItem,
      @NonNull DrorderFulfillUploadTransportPicItemBinding uploadTransportPiItem,
      @NonNull View vDagger) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.btnAction = btnAction;
    this.carryItem = carryItem;
    this.customerItem = customerItem;
    this.feeDetailsItem = feeDetailsItem;
    this.flDagger = flDagger;
    this.followItem = followItem;
    this.frozenItem = frozenItem;
    this.goodsItem = goodsItem;
    this.headerTitle = headerTitle;
    this.mvView = mvView;
    this.navigationItem = navigationItem;
    this.optionItem = optionItem;
    this.rclBottomSheet = rclBottomSheet;
    this.recepitItem = recepitItem;
    this.tvSysHint = tvSysHint;
    this.uploadGoodsPicItem = uploadGoodsPicItem;
    this.uploadTransportPiItem = uploadTransportPiItem;
    this.vDagger = vDagger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DrorderFulfillOrderActiviityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillOrderActiviityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters and is never attached here.
    // Attachment happens in the next step when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.drorder_fulfill_order_activiity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillOrderActiviityBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the view
    // that was not found. The order below fixes which ID is reported when several are missing,
    // e.g. address_item before btn_action.
    missingId: {
      id = R.id.address_item;
      View addressItem = ViewBindings.findChildViewById(rootView, id);
      if (addressItem == null) {
        break missingId;
      }
      // Included sections are checked twice: first that the include is present here, then by the
      // section's own bind. That bind throws its own NullPointerException naming a missing inner
      // ID, so such a failure bypasses the message built at the end of this method.
      DrorderFulfillAddressItemBinding binding_addressItem = DrorderFulfillAddressItemBinding.bind(addressItem);

      id = R.id.btn_action;
      // findChildViewById is generic, so its result is assigned straight to QMUIButton; a view
      // with this ID of another type fails with ClassCastException.
      QMUIButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.carry_item;
      View carryItem = ViewBindings.findChildViewById(rootView, id);
      if (carryItem == null) {
        break missingId;
      }
      DrorderFulfillCarryItemBinding binding_carryItem = DrorderFulfillCarryItemBinding.bind(carryItem);

      id = R.id.customer_item;
      View customerItem = ViewBindings.findChildViewById(rootView, id);
      if (customerItem == null) {
        break missingId;
      }
      DrorderFulfillCustomerNeedItemBinding binding_customerItem = DrorderFulfillCustomerNeedItemBinding.bind(customerItem);

      id = R.id.fee_details_item;
      View feeDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (feeDetailsItem == null) {
        break missingId;
      }
      DrorderFulfillFeeDetailsItemBinding binding_feeDetailsItem = DrorderFulfillFeeDetailsItemBinding.bind(feeDetailsItem);

      id = R.id.fl_dagger;
      FrameLayout flDagger = ViewBindings.findChildViewById(rootView, id);
      if (flDagger == null) {
        break missingId;
      }

      id = R.id.follow_item;
      View followItem = ViewBindings.findChildViewById(rootView, id);
      if (followItem == null) {
        break missingId;
      }
      DrorderFulfillFollowCarItemBinding binding_followItem = DrorderFulfillFollowCarItemBinding.bind(followItem);

      id = R.id.frozen_item;
      View frozenItem = ViewBindings.findChildViewById(rootView, id);
      if (frozenItem == null) {
        break missingId;
      }
      DrorderFulfillFrozenItemBinding binding_frozenItem = DrorderFulfillFrozenItemBinding.bind(frozenItem);

      id = R.id.goods_item;
      View goodsItem = ViewBindings.findChildViewById(rootView, id);
      if (goodsItem == null) {
        break missingId;
      }
      // The goods section must have a FrameLayout root containing rcv_goods, tv_goods_title and
      // v_line, or DrorderFulfillGoodsItemBinding.bind throws.
      DrorderFulfillGoodsItemBinding binding_goodsItem = DrorderFulfillGoodsItemBinding.bind(goodsItem);

      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // The title bar is bound through CommonTitleLayoutBinding.bind, so that class decides which
      // of its views are required and what it throws.
      CommonTitleLayoutBinding binding_headerTitle = CommonTitleLayoutBinding.bind(headerTitle);

      id = R.id.mv_view;
      MapView mvView = ViewBindings.findChildViewById(rootView, id);
      if (mvView == null) {
        break missingId;
      }

      id = R.id.navigation_item;
      View navigationItem = ViewBindings.findChildViewById(rootView, id);
      if (navigationItem == null) {
        break missingId;
      }
      // The navigation binding treats this included view itself as its FrameLayout navigationItem,
      // so the included root must be a FrameLayout.
      DrorderFulfillNavigationItemBinding binding_navigationItem = DrorderFulfillNavigationItemBinding.bind(navigationItem);

      id = R.id.option_item;
      View optionItem = ViewBindings.findChildViewById(rootView, id);
      if (optionItem == null) {
        break missingId;
      }
      // The option section must contain tv_call, tv_cancel_order and tv_customer under a
      // FrameLayout root, or DrorderFulfillOptionItemBinding.bind throws.
      DrorderFulfillOptionItemBinding binding_optionItem = DrorderFulfillOptionItemBinding.bind(optionItem);

      id = R.id.rcl_bottom_sheet;
      LinearLayout rclBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rclBottomSheet == null) {
        break missingId;
      }

      id = R.id.recepit_item;
      View recepitItem = ViewBindings.findChildViewById(rootView, id);
      if (recepitItem == null) {
        break missingId;
      }
      DrorderFulfillRecepitItemBinding binding_recepitItem = DrorderFulfillRecepitItemBinding.bind(recepitItem);

      id = R.id.tv_sys_hint;
      TextView tvSysHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSysHint == null) {
        break missingId;
      }

      id = R.id.upload_goods_pic_item;
      View uploadGoodsPicItem = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsPicItem == null) {
        break missingId;
      }
      DrorderFulfillUploadGoodsPicItemBinding binding_uploadGoodsPicItem = DrorderFulfillUploadGoodsPicItemBinding.bind(uploadGoodsPicItem);

      id = R.id.upload_transport_pi_item;
      View uploadTransportPiItem = ViewBindings.findChildViewById(rootView, id);
      if (uploadTransportPiItem == null) {
        break missingId;
      }
      DrorderFulfillUploadTransportPicItemBinding binding_uploadTransportPiItem = DrorderFulfillUploadTransportPicItemBinding.bind(uploadTransportPiItem);

      // v_dagger is the last lookup, so it is reported only when every earlier view and nested
      // binding succeeded.
      id = R.id.v_dagger;
      View vDagger = ViewBindings.findChildViewById(rootView, id);
      if (vDagger == null) {
        break missingId;
      }

      // All nineteen child references are non-null at this point, which keeps the constructor's
      // NonNull parameters true. The root must be a ConstraintLayout for the cast.
      return new DrorderFulfillOrderActiviityBinding((ConstraintLayout) rootView, binding_addressItem,
          btnAction, binding_carryItem, binding_customerItem, binding_feeDetailsItem, flDagger,
          binding_followItem, binding_frozenItem, binding_goodsItem, binding_headerTitle, mvView,
          binding_navigationItem, binding_optionItem, rclBottomSheet, binding_recepitItem, tvSysHint,
          binding_uploadGoodsPicItem, binding_uploadTransportPiItem, vDagger);
    }
    // Only lookups made directly in this method reach here; for example, a missing tv_sys_hint
    // produces a message ending in id/tv_sys_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
