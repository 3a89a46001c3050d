/*
 * Binds the views of the login_main_activity layout to typed, non-null fields. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, then
 * hand the root to bind. bind looks up each required child by ID in a fixed order. It builds the
 * binding only when all ten children are found; otherwise it throws a NullPointerException naming
 * the first ID that was not found. getRoot returns the root, which is cast to ConstraintLayout.
 */
package com.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.login.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LoginMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnChangeevn;

  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVCode;

  @NonNull
  public final TextView tvFirstRegisterPrivacy;

  @NonNull
  public final TextView tvGetVCode;

  @NonNull
  public final TextView tvLoginMainTitle;

  @NonNull
  public final TextView tvLoginPrivacyText;

  @NonNull
  public final TextView tvLoginSubTitle;

  private LoginMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnChangeevn, @NonNull QMUIRoundButton btnLogin,
      @NonNull CheckBox cbCheck, @NonNull EditText etPhone, @NonNull EditText etVCode,
      @NonNull TextView tvFirstRegisterPrivacy, @NonNull TextView tvGetVCode,
      @NonNull TextView tvLoginMainTitle, @NonNull TextView tvLoginPrivacyText,
      @NonNull TextView tvLoginSubTitle) {
    this.rootView = rootView;
    this.btnChangeevn = btnChangeevn;
    this.btnLogin = btnLogin;
    this.cbCheck = cbCheck;
    this.etPhone = etPhone;
    this.etVCode = etVCode;
    this.tvFirstRegisterPrivacy = tvFirstRegisterPrivacy;
    this.tvGetVCode = tvGetVCode;
    this.tvLoginMainTitle = tvLoginMainTitle;
    this.tvLoginPrivacyText = tvLoginPrivacyText;
    this.tvLoginSubTitle = tvLoginSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by addView below, so inflate returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.login_main_activity, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMainActivityBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this labeled block to the error path; reaching its end means
    // every child was found.
    missingId: {
      id = R.id.btn_changeevn;
      QMUIRoundButton btnChangeevn = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeevn == null) {
        break missingId;
      }

      id = R.id.btn_login;
      QMUIRoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vCode;
      EditText etVCode = ViewBindings.findChildViewById(rootView, id);
      if (etVCode == null) {
        break missingId;
      }

      id = R.id.tv_first_register_privacy;
      TextView tvFirstRegisterPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRegisterPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_get_vCode;
      TextView tvGetVCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVCode == null) {
        break missingId;
      }

      id = R.id.tv_login_main_title;
      TextView tvLoginMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_text;
      TextView tvLoginPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyText == null) {
        break missingId;
      }

      id = R.id.tv_login_sub_title;
      TextView tvLoginSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LoginMainActivityBinding((ConstraintLayout) rootView, btnChangeevn, btnLogin,
          cbCheck, etPhone, etVCode, tvFirstRegisterPrivacy, tvGetVCode, tvLoginMainTitle,
          tvLoginPrivacyText, tvLoginSubTitle);
    }
    // Example: if et_phone is absent, the first three lookups succeed, id is left as
    // R.id.et_phone, and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
