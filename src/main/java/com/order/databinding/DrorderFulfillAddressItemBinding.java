/*
 * Holds typed references to the views of the drorder_fulfill_address_item layout, whose root is a
 * FrameLayout, so callers reach each child without their own id lookups. An instance comes either
 * from an inflate overload, which inflates the layout and hands the root to bind, or from bind on
 * a view that is already inflated. bind checks all ten child ids before it builds the object, so
 * every public field of a returned instance holds a view.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillAddressItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFrozenPacket;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvFrozenPacketCount;

  @NonNull
  public final TextView tvGetFrozen;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Private, so an instance exists only after bind has found all ten views and passes them in.
   */
  private DrorderFulfillAddressItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFrozenPacket, @NonNull RecyclerView rvAddressList,
      @NonNull TextView tvFrozenPacketCount, @NonNull TextView tvGetFrozen,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderTime, @NonNull TextView tvTimeTag, @NonNull View vLine,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.clFrozenPacket = clFrozenPacket;
    this.rvAddressList = rvAddressList;
    this.tvFrozenPacketCount = tvFrozenPacketCount;
    this.tvGetFrozen = tvGetFrozen;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderTime = tvOrderTime;
    this.tvTimeTag = tvTimeTag;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout attributes are not resolved against
    // any container, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is left
    // to addView below. Calling with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.drorder_fulfill_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillAddressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming the
    // first missing view in this order. For example, if tv_order_num is absent, the first four
    // lookups succeed and the exception names tv_order_num, even if views later in the order are
    // missing too.
    missingId: {
      id = R.id.cl_frozen_packet;
      ConstraintLayout clFrozenPacket = ViewBindings.findChildViewById(rootView, id);
      if (clFrozenPacket == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.tv_frozen_packet_count;
      TextView tvFrozenPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenPacketCount == null) {
        break missingId;
      }

      id = R.id.tv_get_frozen;
      TextView tvGetFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFrozen == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num_title;
      TextView tvOrderNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tag;
      TextView tvTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTag == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example a root
      // from a different layout.
      return new DrorderFulfillAddressItemBinding((FrameLayout) rootView, clFrozenPacket,
          rvAddressList, tvFrozenPacketCount, tvGetFrozen, tvOrderNum, tvOrderNumTitle,
          tvOrderTime, tvTimeTag, vLine, vLine2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
