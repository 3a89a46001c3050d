/*
 * Holds typed references to one layout's views: a NestedScrollView root, three ImageViews, seven
 * IconTitleTipValueView items and two TextViews. A caller either inflates the layout through
 * inflate, which passes the new view to bind, or hands an existing view to bind directly. bind
 * looks up each child by ID in a fixed order and either builds the holder or throws naming the
 * first absent view. Every field is final, so the references stay fixed for the binding's life.
 */
package com.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.view.IconTitleTipValueView;
import com.user.R;

public final class MineFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView commonQuestion;

  @NonNull
  public final ImageView commonSetting;

  @NonNull
  public final IconTitleTipValueView ittvChargingstandards;

  @NonNull
  public final IconTitleTipValueView ittvKefu;

  @NonNull
  public final IconTitleTipValueView ittvMycar;

  @NonNull
  public final IconTitleTipValueView ittvPackagemangager;

  @NonNull
  public final IconTitleTipValueView ittvTrainPhone;

  @NonNull
  public final IconTitleTipValueView ittvWallet;

  @NonNull
  public final IconTitleTipValueView ittvWaybill;

  @NonNull
  public final ImageView ivMyphoto;

  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so every instance comes from bind, after all twelve child lookups have returned
   * non-null views.
   */
  private MineFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView commonQuestion, @NonNull ImageView commonSetting,
      @NonNull IconTitleTipValueView ittvChargingstandards,
      @NonNull IconTitleTipValueView ittvKefu, @NonNull IconTitleTipValueView ittvMycar,
      @NonNull IconTitleTipValueView ittvPackagemangager,
      @NonNull IconTitleTipValueView ittvTrainPhone, @NonNull IconTitleTipValueView ittvWallet,
      @NonNull IconTitleTipValueView ittvWaybill, @NonNull ImageView ivMyphoto,
      @NonNull NestedScrollView nsvRoot, @NonNull TextView tvDesc, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.commonQuestion = commonQuestion;
    this.commonSetting = commonSetting;
    this.ittvChargingstandards = ittvChargingstandards;
    this.ittvKefu = ittvKefu;
    this.ittvMycar = ittvMycar;
    this.ittvPackagemangager = ittvPackagemangager;
    this.ittvTrainPhone = ittvTrainPhone;
    this.ittvWallet = ittvWallet;
    this.ittvWaybill = ittvWaybill;
    this.ivMyphoto = ivMyphoto;
    this.nsvRoot = nsvRoot;
    this.tvDesc = tvDesc;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so the returned root is the inflated view
    // rather than the parent; parent is still passed so the inflater can create layout params from
    // it. When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.mine_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when any lookup returns null the break leaves id
    // holding that view's ID. The checks run in declaration order and stop at the first failure:
    // if the first two ImageViews are found but ittv_Chargingstandards is not, the exception names
    // ittv_Chargingstandards and nothing later is checked.
    missingId: {
      id = R.id.common_question;
      ImageView commonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (commonQuestion == null) {
        break missingId;
      }

      id = R.id.common_setting;
      ImageView commonSetting = ViewBindings.findChildViewById(rootView, id);
      if (commonSetting == null) {
        break missingId;
      }

      id = R.id.ittv_Chargingstandards;
      IconTitleTipValueView ittvChargingstandards = ViewBindings.findChildViewById(rootView, id);
      if (ittvChargingstandards == null) {
        break missingId;
      }

      id = R.id.ittv_kefu;
      IconTitleTipValueView ittvKefu = ViewBindings.findChildViewById(rootView, id);
      if (ittvKefu == null) {
        break missingId;
      }

      id = R.id.ittv_mycar;
      IconTitleTipValueView ittvMycar = ViewBindings.findChildViewById(rootView, id);
      if (ittvMycar == null) {
        break missingId;
      }

      id = R.id.ittv_packagemangager;
      IconTitleTipValueView ittvPackagemangager = ViewBindings.findChildViewById(rootView, id);
      if (ittvPackagemangager == null) {
        break missingId;
      }

      id = R.id.ittv_trainPhone;
      IconTitleTipValueView ittvTrainPhone = ViewBindings.findChildViewById(rootView, id);
      if (ittvTrainPhone == null) {
        break missingId;
      }

      id = R.id.ittv_wallet;
      IconTitleTipValueView ittvWallet = ViewBindings.findChildViewById(rootView, id);
      if (ittvWallet == null) {
        break missingId;
      }

      id = R.id.ittv_waybill;
      IconTitleTipValueView ittvWaybill = ViewBindings.findChildViewById(rootView, id);
      if (ittvWaybill == null) {
        break missingId;
      }

      id = R.id.iv_myphoto;
      ImageView ivMyphoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMyphoto == null) {
        break missingId;
      }

      // nsvRoot is the root view itself, cast rather than looked up, so it does not change id; a
      // root that is not a NestedScrollView fails here with ClassCastException before tv_desc is
      // checked.
      NestedScrollView nsvRoot = (NestedScrollView) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as nsvRoot, so getRoot and nsvRoot return the
      // same object.
      return new MineFragmentLayoutBinding((NestedScrollView) rootView, commonQuestion,
          commonSetting, ittvChargingstandards, ittvKefu, ittvMycar, ittvPackagemangager,
          ittvTrainPhone, ittvWallet, ittvWaybill, ivMyphoto, nsvRoot, tvDesc, tvUsername);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, so a
    // missing view stops binding with an exception instead of producing a binding with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
