/*
 * Binds the drorder_dialog_cancel layout, whose root is a RoundConstraintLayout containing an
 * ad_iv_right image, a btn_comfirm QMUIButton and a flow_select RecyclerView. Both inflate
 * variants build the tree without attaching it and finish in bind, which either returns the holder
 * with all three children or throws naming the first missing one.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.view.RoundConstraintLayout;
import com.order.R;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * a {@link ViewBinding} for {@layout drorder_dialog_cancel}.
 *
 */
public final class DrorderDialogCancelBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout, so getRoot returns that type and bind casts the incoming root
   * to it.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView adIvRight;

  @NonNull
  public final QMUIButton btnComfirm;

  @NonNull
  public final RecyclerView flowSelect;

  private DrorderDialogCancelBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView adIvRight, @NonNull QMUIButton btnComfirm,
      @NonNull RecyclerView flowSelect) {
    this.rootView = rootView;
    this.adIvRight = adIvRight;
    this.btnComfirm = btnComfirm;
    this.flowSelect = flowSelect;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderDialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderDialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.drorder_dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderDialogCancelBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ad_iv_right, btn_comfirm, flow_select; if the first two exist and
    // flow_select does not, id is left at R.id.flow_select when the block is exited.
    missingId: {
      id = R.id.ad_iv_right;
      ImageView adIvRight = ViewBindings.findChildViewById(rootView, id);
      if (adIvRight == null) {
        break missingId;
      }

      id = R.id.btn_comfirm;
      QMUIButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      id = R.id.flow_select;
      RecyclerView flowSelect = ViewBindings.findChildViewById(rootView, id);
      if (flowSelect == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the inflated root is not a
      // RoundConstraintLayout.
      return new DrorderDialogCancelBinding((RoundConstraintLayout) rootView, adIvRight, btnComfirm,
          flowSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
