/*
 * Wraps user_privacy_setting_dialog, a FrameLayout dialog body with a welcome line, a title, a
 * content text and a row holding cancel and confirm buttons. inflate builds the view unattached,
 * optionally adds it to a parent, then calls bind. bind resolves the six children in a fixed order
 * and throws at the first one that is missing. Because the constructor is private, every instance
 * comes out of bind with all fields set.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class UserPrivacySettingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as QMUIRoundButton; the lookup result is cast to this type, so an element of another
   * type under this ID fails with ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton tvDialogCancel;

  @NonNull
  public final QMUIRoundButton tvDialogConfirm;

  @NonNull
  public final TextView tvDialogMessagetitle;

  @NonNull
  public final TextView tvWelcome;

  private UserPrivacySettingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llOperate, @NonNull TextView tvContent,
      @NonNull QMUIRoundButton tvDialogCancel, @NonNull QMUIRoundButton tvDialogConfirm,
      @NonNull TextView tvDialogMessagetitle, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.llOperate = llOperate;
    this.tvContent = tvContent;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvDialogMessagetitle = tvDialogMessagetitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrivacySettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays unattached until
    // the caller places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrivacySettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_privacy_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrivacySettingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a break happens, id matches the view
      // that was not found.
      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      QMUIRoundButton tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      QMUIRoundButton tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_messagetitle;
      TextView tvDialogMessagetitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessagetitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only once all six lookups have succeeded; the cast needs the root to be a
      // FrameLayout.
      return new UserPrivacySettingDialogBinding((FrameLayout) rootView, llOperate, tvContent,
          tvDialogCancel, tvDialogConfirm, tvDialogMessagetitle, tvWelcome);
    }
    // A layout lacking tv_welcome, for example, passes the first five lookups and throws here with
    // tv_welcome's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
