/*
 * Holds the views of an inflated dialog layout with a RelativeLayout root: a close image, a
 * RoundAngleImageView and three text views. inflate creates the root and hands it to bind. bind
 * requires all five children before it calls the private constructor, and the first missing child
 * ends binding with a NullPointerException carrying its resource name. Callers that already hold
 * an inflated root can call bind directly.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.zalvora.view.RoundAngleImageView;

public final class DialogPermissionTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final RoundAngleImageView mTopBg;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvSignerButton;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private DialogPermissionTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mIvClose, @NonNull RoundAngleImageView mTopBg,
      @NonNull TextView mTvContent, @NonNull TextView mTvSignerButton,
      @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mTopBg = mTopBg;
    this.mTvContent = mTvContent;
    this.mTvSignerButton = mTvSignerButton;
    this.mTvTitle = mTvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches here with a null parent and false; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_permission_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionTipsDialogBinding bind(@NonNull View rootView) {
    // Lookups run in field order, from mIvClose to mTvTitle. The first null result breaks out with
    // id still set to that view's id, so a layout lacking mTvContent reports mTvContent even if
    // mTvSignerButton is missing too.
    int id;
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTopBg;
      RoundAngleImageView mTopBg = ViewBindings.findChildViewById(rootView, id);
      if (mTopBg == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      TextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvSignerButton;
      TextView mTvSignerButton = ViewBindings.findChildViewById(rootView, id);
      if (mTvSignerButton == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      return new DialogPermissionTipsDialogBinding((RelativeLayout) rootView, mIvClose, mTopBg,
          mTvContent, mTvSignerButton, mTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
