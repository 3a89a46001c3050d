/*
 * Binds the drorder_item_distance_select_item layout, a ConstraintLayout root with a single
 * TextView, so callers can reach that text through tvDistance. Inflating always ends in bind,
 * which needs only one lookup and so checks it directly.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderItemDistanceSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDistance;

  private DrorderItemDistanceSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderItemDistanceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderItemDistanceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind gets the layout root. The view is added to
    // parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.drorder_item_distance_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderItemDistanceSelectItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block. A missing tv_distance throws at once
    // with its resource name.
    int id = R.id.tv_distance;
    TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
    if (tvDistance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new DrorderItemDistanceSelectItemBinding((ConstraintLayout) rootView, tvDistance);
  }
}
