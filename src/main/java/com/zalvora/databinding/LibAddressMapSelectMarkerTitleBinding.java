/*
 * Holds an inflated layout with a QMUIRoundFrameLayout root and one text view; inflate hands the
 * root to bind, which fails if the text view is missing.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class LibAddressMapSelectMarkerTitleBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundFrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private LibAddressMapSelectMarkerTitleBinding(@NonNull QMUIRoundFrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public QMUIRoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibAddressMapSelectMarkerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibAddressMapSelectMarkerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent; with attachToParent true it is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.lib_address_map_select_marker_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibAddressMapSelectMarkerTitleBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: the null check throws directly and
    // names R.id.tv_title through getResourceName.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a QMUIRoundFrameLayout.
    return new LibAddressMapSelectMarkerTitleBinding((QMUIRoundFrameLayout) rootView, tvTitle);
  }
}
