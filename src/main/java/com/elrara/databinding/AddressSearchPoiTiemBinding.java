/*
 * Binds a list item layout rooted in a ConstraintLayout to typed fields: an icon and three text
 * views. A binding is created through inflate, which defers to bind, or directly through bind for
 * an existing view. bind checks the four children in a fixed order and either builds the binding
 * with all of them or throws, naming the first one absent.
 */
package com.elrara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrara.R;

public final class AddressSearchPoiTiemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  private AddressSearchPoiTiemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDistance, @NonNull TextView tvName, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSearchPoiTiemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSearchPoiTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated layout itself, which bind then
    // casts; attaching happens separately below.
    View root = inflater.inflate(R.layout.address_search_poi_tiem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSearchPoiTiemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. It is reassigned before each search so the error path
    // after the labeled block can report which lookup failed.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast to hold.
      return new AddressSearchPoiTiemBinding((ConstraintLayout) rootView, ivIcon, tvDistance, tvName,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
