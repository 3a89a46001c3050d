/*
 * Holds typed references to the root and two text views of the lib_common_request_view layout.
 * Both inflate overloads build the view tree and hand it to bind. bind finds the two text views in
 * order, casts the root to RoundConstraintLayout and wraps all three. A missing child aborts
 * binding with an exception that names its resource.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.zalvora.view.RoundConstraintLayout;

public final class LibCommonRequestViewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView tvPermissionSubItle;

  @NonNull
  public final TextView tvPermissionTitle;

  private LibCommonRequestViewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvPermissionSubItle, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.tvPermissionSubItle = tvPermissionSubItle;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCommonRequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching is
    // done separately below. When attachToParent is true the parent must therefore not be null.
    View root = inflater.inflate(R.layout.lib_common_request_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonRequestViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view not found.
    // For example, it names tv_permission_title when the subtitle exists but the title does not.
    int id;
    missingId: {
      id = R.id.tv_permission_sub_itle;
      TextView tvPermissionSubItle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubItle == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new LibCommonRequestViewBinding((RoundConstraintLayout) rootView,
          tvPermissionSubItle, tvPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
