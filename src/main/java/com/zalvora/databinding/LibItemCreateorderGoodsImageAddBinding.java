/*
 * Binds the lib_item_createorder_goods_image_add layout, with typed fields for an image view, a
 * QMUILinearLayout and a name text view under a ConstraintLayout root. inflate produces the tree,
 * and bind resolves ivHead, ll_add and tv_name in that order. bind then casts the root and builds
 * the instance through the private constructor. If any child is absent, nothing is constructed and
 * a NullPointerException naming that ID is thrown.
 */
package com.zalvora.databinding;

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

import com.zalvora.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class LibItemCreateorderGoodsImageAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final QMUILinearLayout llAdd;

  @NonNull
  public final TextView tvName;

  private LibItemCreateorderGoodsImageAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull QMUILinearLayout llAdd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llAdd = llAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibItemCreateorderGoodsImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibItemCreateorderGoodsImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here; the root then gets no parent-based layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lib_item_createorder_goods_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibItemCreateorderGoodsImageAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_add;
      // findChildViewById is generic, so the result is cast to QMUILinearLayout at this
      // assignment. A view of another class carrying this ID throws ClassCastException here
      // instead of breaking out.
      QMUILinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LibItemCreateorderGoodsImageAddBinding((ConstraintLayout) rootView, ivHead, llAdd,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
