/*
 * Binds the drorder_activity_cost_detail layout, whose root must be a LinearLayout holding a
 * header_title view and an rv_cost_detail RecyclerView. Both inflate paths inflate unattached,
 * optionally add the root to the parent, and end in bind, which does the lookups and builds the
 * holder. The header is exposed as a CommonTitleLayoutBinding rather than as a plain view.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.databinding.CommonTitleLayoutBinding;
import com.order.R;

/**
 * a {@link ViewBinding} for {@layout drorder_activity_cost_detail}.
 *
 */
public final class DrorderActivityCostDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding headerTitle;

  @NonNull
  public final RecyclerView rvCostDetail;

  private DrorderActivityCostDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleLayoutBinding headerTitle, @NonNull RecyclerView rvCostDetail) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.rvCostDetail = rvCostDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderActivityCostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderActivityCostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drorder_activity_cost_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderActivityCostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first missing id breaks out of the block with id still
    // pointing at it, and later ids are not checked.
    missingId: {
      id = R.id.header_title;
      View headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      // The header view is handed to CommonTitleLayoutBinding.bind so callers reach its children
      // through the nested binding.
      CommonTitleLayoutBinding binding_headerTitle = CommonTitleLayoutBinding.bind(headerTitle);

      id = R.id.rv_cost_detail;
      RecyclerView rvCostDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvCostDetail == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than as the missing-id error.
      return new DrorderActivityCostDetailBinding((LinearLayout) rootView, binding_headerTitle,
          rvCostDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
