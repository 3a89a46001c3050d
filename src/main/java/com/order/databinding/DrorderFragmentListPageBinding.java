/*
 * Binds the order list page layout: a LinearLayout root with an empty-state LinearLayout, a
 * RecyclerView for orders, a SmartRefreshLayout and two tip TextViews. bind reuses the root as the
 * content field and looks up the other five views in a fixed order, throwing on the first that is
 * missing. Both inflate overloads end in bind.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DrorderFragmentListPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvOrderlist;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipJiedan;

  private DrorderFragmentListPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvOrderlist, @NonNull SmartRefreshLayout srRefresh,
      @NonNull TextView tvTip, @NonNull TextView tvTipJiedan) {
    this.rootView = rootView;
    this.content = content;
    this.llEmpty = llEmpty;
    this.rvOrderlist = rvOrderlist;
    this.srRefresh = srRefresh;
    this.tvTip = tvTip;
    this.tvTipJiedan = tvTipJiedan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFragmentListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root stays detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFragmentListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drorder_fragment_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFragmentListPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No id is set yet, so a root of another type fails here with ClassCastException rather than
      // the missing-view message.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ll_empty;
      // Lookup order decides the reported id: if both ll_empty and rv_orderlist are missing, only
      // ll_empty is named.
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_orderlist;
      RecyclerView rvOrderlist = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderlist == null) {
        break missingId;
      }

      id = R.id.sr_refresh;
      SmartRefreshLayout srRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_jiedan;
      TextView tvTipJiedan = ViewBindings.findChildViewById(rootView, id);
      if (tvTipJiedan == null) {
        break missingId;
      }

      // Every lookup has succeeded, so only the repeated root cast remains; content and rootView
      // end up as one object.
      return new DrorderFragmentListPageBinding((LinearLayout) rootView, content, llEmpty,
          rvOrderlist, srRefresh, tvTip, tvTipJiedan);
    }
    // id is always one of the five looked-up ids, never the root's, because the content step has
    // no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
