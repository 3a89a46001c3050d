/*
 * Binds the lib_preview_image_layout layout, whose ConstraintLayout root holds a PhotoView and a
 * SubsamplingScaleImageView. inflate builds the tree and defers to bind. bind takes the root by a
 * cast, then finds image_only and longImg in that order. The root is kept both as rootView and as
 * clImagelayout, so both fields point at the same object.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalvora.R;

public final class LibPreviewImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImagelayout;

  @NonNull
  public final PhotoView imageOnly;

  @NonNull
  public final SubsamplingScaleImageView longImg;

  private LibPreviewImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImagelayout, @NonNull PhotoView imageOnly,
      @NonNull SubsamplingScaleImageView longImg) {
    this.rootView = rootView;
    this.clImagelayout = clImagelayout;
    this.imageOnly = imageOnly;
    this.longImg = longImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibPreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_preview_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPreviewImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both image views exist. id is not yet set here, but no break
      // comes before it is assigned.
      ConstraintLayout clImagelayout = (ConstraintLayout) rootView;

      id = R.id.image_only;
      PhotoView imageOnly = ViewBindings.findChildViewById(rootView, id);
      if (imageOnly == null) {
        break missingId;
      }

      id = R.id.longImg;
      SubsamplingScaleImageView longImg = ViewBindings.findChildViewById(rootView, id);
      if (longImg == null) {
        break missingId;
      }

      return new LibPreviewImageLayoutBinding((ConstraintLayout) rootView, clImagelayout, imageOnly,
          longImg);
    }
    // Runs only after a break. For example, with image_only found and longImg absent, the message
    // names longImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
