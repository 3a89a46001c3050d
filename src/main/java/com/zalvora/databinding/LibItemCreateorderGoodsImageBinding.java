/*
 * Binds the lib_item_createorder_goods_image layout, exposing a delete image view and a
 * QMUIRadiusImageView2 head image under a ConstraintLayout root. Both inflate overloads end in
 * bind, which finds iv_delete and then ivHead and builds the object only when both exist. The
 * first missing child ends binding with a NullPointerException that carries its resource name.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class LibItemCreateorderGoodsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final QMUIRadiusImageView2 ivHead;

  private LibItemCreateorderGoodsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull QMUIRadiusImageView2 ivHead) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibItemCreateorderGoodsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemCreateorderGoodsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand leaves attachment to the caller's flag, while the parent
    // still shapes the root's layout parameters. attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lib_item_createorder_goods_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemCreateorderGoodsImageBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If iv_delete is found but ivHead is not, the message names
    // ivHead.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivHead;
      QMUIRadiusImageView2 ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      return new LibItemCreateorderGoodsImageBinding((ConstraintLayout) rootView, ivDelete, ivHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
