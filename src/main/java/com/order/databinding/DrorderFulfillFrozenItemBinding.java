/*
 * Gives typed access to the drorder_fulfill_frozen_item layout: a FrameLayout root with a
 * RecyclerView, three TextViews and a line View. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child id in turn and either builds the binding with
 * all five views or throws a NullPointerException naming the first id it could not find.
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

public final class DrorderFulfillFrozenItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFrozenList;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFrozenTitle;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller, and it calls only once all five lookups have succeeded.
   */
  private DrorderFulfillFrozenItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvFrozenList, @NonNull TextView tvDownload,
      @NonNull TextView tvFrozenTitle, @NonNull TextView tvPrint, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvFrozenList = rvFrozenList;
    this.tvDownload = tvDownload;
    this.tvFrozenTitle = tvFrozenTitle;
    this.tvPrint = tvPrint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillFrozenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillFrozenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; addView does the attaching, which fails
    // with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.drorder_fulfill_frozen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillFrozenItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With tv_print missing, rv_frozen_list, tv_download and tv_frozen_title are found first, and
    // the break leaves id at R.id.tv_print for the message.
    missingId: {
      id = R.id.rv_frozen_list;
      RecyclerView rvFrozenList = ViewBindings.findChildViewById(rootView, id);
      if (rvFrozenList == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_frozen_title;
      TextView tvFrozenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenTitle == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DrorderFulfillFrozenItemBinding((FrameLayout) rootView, rvFrozenList, tvDownload,
          tvFrozenTitle, tvPrint, vLine);
    }
    // The id's resource name is put into the message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
