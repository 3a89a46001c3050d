/*
 * Wraps the address_commonly_used_manager_acitivity layout in an object with typed, non-null
 * references to its header, refresh_layout and rv_content views. An instance comes from inflate,
 * which builds the view tree and passes it to bind, or from bind called directly on an existing
 * tree. The constructor is private and only bind calls it, so every instance has passed all three
 * lookups. The header view is wrapped again by its own CommonTitleLayoutBinding.bind call.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;
import com.zalvora.databinding.CommonTitleLayoutBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AddressCommonlyUsedManagerAcitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  private AddressCommonlyUsedManagerAcitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleLayoutBinding header, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCommonlyUsedManagerAcitivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCommonlyUsedManagerAcitivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it can still shape the root's layout
    // params while this method decides whether to attach; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.address_commonly_used_manager_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCommonlyUsedManagerAcitivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it holds the first id not found, in
    // the order header, refresh_layout, rv_content, and the code after the block names that view
    // in the exception.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_header = CommonTitleLayoutBinding.bind(header);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AddressCommonlyUsedManagerAcitivityBinding((ConstraintLayout) rootView,
          binding_header, refreshLayout, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
