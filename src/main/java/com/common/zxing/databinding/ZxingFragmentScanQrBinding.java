/*
 * Typed view binding for the zxing_fragment_scan_qr layout. Its ConstraintLayout root holds a
 * SurfaceView, a custom ViewfinderView, a Group, two ImageViews and a TextView. inflate builds the
 * view tree, and bind resolves the six required children in a fixed order. bind returns a binding
 * with direct references, or throws a NullPointerException naming the first id it could not find.
 */
package com.common.zxing.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import com.common.zxing.R;
import com.common.zxing.view.ViewfinderView;

public final class ZxingFragmentScanQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView capturePreviewView;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group gpScan;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ViewfinderView ivScWindow;

  @NonNull
  public final TextView tvPhoto;

  private ZxingFragmentScanQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView capturePreviewView, @NonNull Group gpScan, @NonNull ImageView ivNight,
      @NonNull ImageView ivPhoto, @NonNull ViewfinderView ivScWindow, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.capturePreviewView = capturePreviewView;
    this.gpScan = gpScan;
    this.ivNight = ivNight;
    this.ivPhoto = ivPhoto;
    this.ivScWindow = ivScWindow;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingFragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingFragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zxing_fragment_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingFragmentScanQrBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.capture_preview_view;
      SurfaceView capturePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (capturePreviewView == null) {
        break missingId;
      }

      id = R.id.gp_scan;
      // Group is a ConstraintHelper but still a View, so it is looked up by id like the other
      // children.
      Group gpScan = ViewBindings.findChildViewById(rootView, id);
      if (gpScan == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_sc_window;
      // The result is assigned as the custom ViewfinderView type. The layout must declare that
      // class for this id, or the assignment fails with ClassCastException.
      ViewfinderView ivScWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivScWindow == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      return new ZxingFragmentScanQrBinding((ConstraintLayout) rootView, capturePreviewView, gpScan,
          ivNight, ivPhoto, ivScWindow, tvPhoto);
    }
    // getResourceName turns the failing id into its full resource name for the message. For
    // example, the name ends in id/iv_photo when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
