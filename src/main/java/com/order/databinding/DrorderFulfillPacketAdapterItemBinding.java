/*
 * Binds the drorder_fulfill_packet_adapter_item layout: a ConstraintLayout root with two Group
 * helpers, two ImageViews and five TextViews. inflate creates the tree, optionally adds it to a
 * parent, and passes the root to bind. bind finds all nine children by ID in a fixed order and
 * returns a binding only when each one is present. The one-argument inflate leaves the root
 * without parent-derived layout parameters, so the three-argument form is the one to use with a
 * container.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillPacketAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references as one unit; those
   * referenced views are listed in the layout, not here.
   */
  @NonNull
  public final Group groupNotScan;

  @NonNull
  public final Group groupScan;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFromType;

  @NonNull
  public final TextView tvFrozenNum;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvTemperature;

  private DrorderFulfillPacketAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNotScan, @NonNull Group groupScan, @NonNull ImageView ivClear,
      @NonNull ImageView ivScan, @NonNull TextView tvDes, @NonNull TextView tvFromType,
      @NonNull TextView tvFrozenNum, @NonNull TextView tvInputTitle,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.groupNotScan = groupNotScan;
    this.groupScan = groupScan;
    this.ivClear = ivClear;
    this.ivScan = ivScan;
    this.tvDes = tvDes;
    this.tvFromType = tvFromType;
    this.tvFrozenNum = tvFrozenNum;
    this.tvInputTitle = tvInputTitle;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillPacketAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillPacketAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drorder_fulfill_packet_adapter_item, parent, false);
    // When this builds RecyclerView item views, pass false: RecyclerView adds item views itself
    // and throws if they already have a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillPacketAdapterItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The nine lookups run in the order the fields are declared, group_not_scan first, so the
    // first absent ID in that order is the one reported.
    missingId: {
      id = R.id.group_not_scan;
      // Groups can be found by ID because they are Views in the hierarchy, though they display
      // nothing themselves.
      Group groupNotScan = ViewBindings.findChildViewById(rootView, id);
      if (groupNotScan == null) {
        break missingId;
      }

      id = R.id.group_scan;
      Group groupScan = ViewBindings.findChildViewById(rootView, id);
      if (groupScan == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_from_type;
      TextView tvFromType = ViewBindings.findChildViewById(rootView, id);
      if (tvFromType == null) {
        break missingId;
      }

      id = R.id.tv_frozen_num;
      TextView tvFrozenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenNum == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Every field is non-null here; the cast requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new DrorderFulfillPacketAdapterItemBinding((ConstraintLayout) rootView, groupNotScan,
          groupScan, ivClear, ivScan, tvDes, tvFromType, tvFrozenNum, tvInputTitle, tvTemperature);
    }
    // The integer id is converted back to its resource name for the message, e.g. a missing
    // tv_temperature yields a name ending in id/tv_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
