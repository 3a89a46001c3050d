/*
 * Binds the order-receive fragment layout: a LinearLayout root holding a ConstraintLayout, a
 * RelativeLayout content area, a CustomSwitch, distance-selection layouts with their own
 * RecyclerView, an order RecyclerView, a SmartRefreshLayout, four TextViews and a mask view. bind
 * looks up fifteen children by id in a fixed order and, partway through, takes the root itself as
 * llContent, giving sixteen public fields. The first missing id ends the walk with an exception,
 * so a built instance holds every view. Both inflate overloads end in bind, and getRoot returns
 * the same object as llContent.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;
import com.order.view.CustomSwitch;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DrorderFragmentReceiveBinding implements ViewBinding {
  /**
   * Private, but the same object is public as llContent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a child by id, unlike the clHomeroot of DrorderFragmentListBinding, which is that
   * layout's root.
   */
  @NonNull
  public final ConstraintLayout clHomeroot;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomSwitch csSwitch;

  @NonNull
  public final QMUIRoundFrameLayout flDistanceContent;

  @NonNull
  public final FrameLayout flDistanceWarp;

  /**
   * Not looked up: bind assigns the root itself, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final QMUILinearLayout llSelectDistance;

  /**
   * A second RecyclerView, found by its own id and distinct from rvOrderlist.
   */
  @NonNull
  public final RecyclerView recyclerViewDistance;

  @NonNull
  public final RecyclerView rvOrderlist;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvReceivingOrderTools;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipJiedan;

  /**
   * Typed only as View, so the lookup accepts any view class under v_mask.
   */
  @NonNull
  public final View vMask;

  private DrorderFragmentReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHomeroot, @NonNull RelativeLayout content,
      @NonNull CustomSwitch csSwitch, @NonNull QMUIRoundFrameLayout flDistanceContent,
      @NonNull FrameLayout flDistanceWarp, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmpty, @NonNull QMUILinearLayout llSelectDistance,
      @NonNull RecyclerView recyclerViewDistance, @NonNull RecyclerView rvOrderlist,
      @NonNull SmartRefreshLayout srRefresh, @NonNull TextView tvRange,
      @NonNull TextView tvReceivingOrderTools, @NonNull TextView tvTip,
      @NonNull TextView tvTipJiedan, @NonNull View vMask) {
    this.rootView = rootView;
    this.clHomeroot = clHomeroot;
    this.content = content;
    this.csSwitch = csSwitch;
    this.flDistanceContent = flDistanceContent;
    this.flDistanceWarp = flDistanceWarp;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llSelectDistance = llSelectDistance;
    this.recyclerViewDistance = recyclerViewDistance;
    this.rvOrderlist = rvOrderlist;
    this.srRefresh = srRefresh;
    this.tvRange = tvRange;
    this.tvReceivingOrderTools = tvReceivingOrderTools;
    this.tvTip = tvTip;
    this.tvTipJiedan = tvTipJiedan;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFragmentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFragmentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.drorder_fragment_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFragmentReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First lookup, so a missing cl_homeroot is reported even when later views are missing too.
      id = R.id.cl_homeroot;
      // The generic lookup casts on assignment; a view with this id that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      ConstraintLayout clHomeroot = ViewBindings.findChildViewById(rootView, id);
      if (clHomeroot == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cs_switch;
      CustomSwitch csSwitch = ViewBindings.findChildViewById(rootView, id);
      if (csSwitch == null) {
        break missingId;
      }

      id = R.id.fl_distance_content;
      // Needs the QMUI round frame class itself or a subclass; a plain FrameLayout with this id
      // fails the implicit cast.
      QMUIRoundFrameLayout flDistanceContent = ViewBindings.findChildViewById(rootView, id);
      if (flDistanceContent == null) {
        break missingId;
      }

      id = R.id.fl_distance_warp;
      FrameLayout flDistanceWarp = ViewBindings.findChildViewById(rootView, id);
      if (flDistanceWarp == null) {
        break missingId;
      }

      // Taken between two lookups with no id change and no break, so it never affects which id is
      // reported; id is overwritten by the ll_empty step before any later break.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_select_distance;
      QMUILinearLayout llSelectDistance = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDistance == null) {
        break missingId;
      }

      id = R.id.recyclerView_distance;
      // Looked up before rv_orderlist, so if both RecyclerViews are missing the message names
      // recyclerView_distance.
      RecyclerView recyclerViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDistance == null) {
        break missingId;
      }

      id = R.id.rv_orderlist;
      RecyclerView rvOrderlist = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderlist == null) {
        break missingId;
      }

      id = R.id.sr_refresh;
      SmartRefreshLayout srRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srRefresh == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_receiving_order_tools;
      TextView tvReceivingOrderTools = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivingOrderTools == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_jiedan;
      TextView tvTipJiedan = ViewBindings.findChildViewById(rootView, id);
      if (tvTipJiedan == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // vMask is the last lookup; reaching the constructor means all fifteen ids were found.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // This cast repeats the one made for llContent, so it cannot fail here and yields that same
      // object.
      return new DrorderFragmentReceiveBinding((LinearLayout) rootView, clHomeroot, content,
          csSwitch, flDistanceContent, flDistanceWarp, llContent, llEmpty, llSelectDistance,
          recyclerViewDistance, rvOrderlist, srRefresh, tvRange, tvReceivingOrderTools, tvTip,
          tvTipJiedan, vMask);
    }
    // For example, if only tv_receiving_order_tools is absent, id holds
    // R.id.tv_receiving_order_tools and the message ends with its resource name, of the form
    // package:id/tv_receiving_order_tools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
