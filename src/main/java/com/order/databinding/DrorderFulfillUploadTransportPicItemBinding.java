/*
 * Wraps the drorder_fulfill_upload_transport_pic_item layout in a binding that exposes its
 * RecyclerView, title TextView and View as final fields, with the FrameLayout root available
 * through getRoot. The flow matches the other bindings: inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind resolves the three ids in
 * a fixed order and either returns a fully populated binding or throws for the first id it cannot
 * find.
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

public final class DrorderFulfillUploadTransportPicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvTransport;

  @NonNull
  public final TextView tvUploadTransportPicTitle;

  @NonNull
  public final View vLine;

  private DrorderFulfillUploadTransportPicItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvTransport, @NonNull TextView tvUploadTransportPicTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.rcvTransport = rcvTransport;
    this.tvUploadTransportPicTitle = tvUploadTransportPicTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillUploadTransportPicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The result has no parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillUploadTransportPicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams during inflation. Adding the view
    // afterwards keeps root pointing at the inflated layout. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.drorder_fulfill_upload_transport_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillUploadTransportPicItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before every lookup, breaking out of this block carries the failing
    // id to the message built after it.
    missingId: {
      id = R.id.rcv_transport;
      RecyclerView rcvTransport = ViewBindings.findChildViewById(rootView, id);
      if (rcvTransport == null) {
        break missingId;
      }

      id = R.id.tv_upload_transport_pic_title;
      TextView tvUploadTransportPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTransportPicTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only place an instance is created, and all
      // fields are checked for null first.
      return new DrorderFulfillUploadTransportPicItemBinding((FrameLayout) rootView, rcvTransport,
          tvUploadTransportPicTitle, vLine);
    }
    // The reported name is the full resource name of the id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
