/*
 * Binds the drorder_dialog_taglist layout: a RoundConstraintLayout root with an image, a
 * RecyclerView, a LinearLayout and two text views, all required. inflate creates the tree
 * unattached, adds it to the parent only on request, and passes it to bind. bind searches below
 * the root for each id in turn and builds the holder only when all five are present; the first
 * absent id is reported through a NullPointerException.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.view.RoundConstraintLayout;
import com.order.R;

/**
 * a {@link ViewBinding} for {@layout drorder_dialog_taglist}.
 *
 */
public final class DrorderDialogTaglistBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView adIvRight;

  @NonNull
  public final RecyclerView flowSelect;

  @NonNull
  public final LinearLayout llType02;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DrorderDialogTaglistBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView adIvRight, @NonNull RecyclerView flowSelect,
      @NonNull LinearLayout llType02, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adIvRight = adIvRight;
    this.flowSelect = flowSelect;
    this.llType02 = llType02;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderDialogTaglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderDialogTaglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done separately, so bind always receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.drorder_dialog_taglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderDialogTaglistBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so on a break it is the one that returned null; for
    // example, it is R.id.ll_type02 when the image and list were found but that layout was not.
    missingId: {
      id = R.id.ad_iv_right;
      ImageView adIvRight = ViewBindings.findChildViewById(rootView, id);
      if (adIvRight == null) {
        break missingId;
      }

      id = R.id.flow_select;
      RecyclerView flowSelect = ViewBindings.findChildViewById(rootView, id);
      if (flowSelect == null) {
        break missingId;
      }

      id = R.id.ll_type02;
      LinearLayout llType02 = ViewBindings.findChildViewById(rootView, id);
      if (llType02 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast here, so a root of another
      // type fails with ClassCastException instead of the missing-id error.
      return new DrorderDialogTaglistBinding((RoundConstraintLayout) rootView, adIvRight,
          flowSelect, llType02, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
