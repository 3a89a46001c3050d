/*
 * Holds typed references to the views of the drorder_fulfill_goods_item layout: a FrameLayout root
 * with a RecyclerView, a title TextView and a plain View. Both inflate overloads build the view
 * tree and hand its root to bind. bind resolves each child by ID and returns a binding whose final
 * fields then stay fixed. If a child is not found, it throws a NullPointerException naming the
 * first missing ID.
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

public final class DrorderFulfillGoodsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvGoods;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final View vLine;

  private DrorderFulfillGoodsItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvGoods, @NonNull TextView tvGoodsTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rcvGoods = rcvGoods;
    this.tvGoodsTitle = tvGoodsTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the root View itself is returned. It is
    // added to parent afterwards only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.drorder_fulfill_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillGoodsItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was being searched for.
    missingId: {
      id = R.id.rcv_goods;
      RecyclerView rcvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rcvGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DrorderFulfillGoodsItemBinding((FrameLayout) rootView, rcvGoods, tvGoodsTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
