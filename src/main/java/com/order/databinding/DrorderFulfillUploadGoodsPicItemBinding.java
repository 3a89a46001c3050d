/*
 * Binds the drorder_fulfill_upload_goods_pic_item layout, a FrameLayout root with a RecyclerView,
 * a title TextView and a View, into one object with final fields. Inflating goes through bind,
 * which finds all three children by id and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillUploadGoodsPicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvGoods;

  @NonNull
  public final TextView tvUploadPicTitle;

  @NonNull
  public final View vLine;

  private DrorderFulfillUploadGoodsPicItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvGoods, @NonNull TextView tvUploadPicTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rcvGoods = rcvGoods;
    this.tvUploadPicTitle = tvUploadPicTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillUploadGoodsPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes receive no LayoutParams and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillUploadGoodsPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so that bind receives the layout root
    // rather than the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drorder_fulfill_upload_goods_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillUploadGoodsPicItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rcv_goods, tv_upload_pic_title, v_line. id is set before each one,
    // so whichever is missing first is the one reported below.
    missingId: {
      id = R.id.rcv_goods;
      RecyclerView rcvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rcvGoods == null) {
        break missingId;
      }

      id = R.id.tv_upload_pic_title;
      TextView tvUploadPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPicTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DrorderFulfillUploadGoodsPicItemBinding((FrameLayout) rootView, rcvGoods,
          tvUploadPicTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
