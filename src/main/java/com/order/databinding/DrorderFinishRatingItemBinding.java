/*
 * Binds the finish-rating item layout, a ConstraintLayout root with a RatingBar and a title
 * TextView kept in final fields. Both inflate overloads end in bind, which throws when either
 * child is missing, so a returned instance holds both views.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.view.RatingBar;
import com.order.R;

public final class DrorderFinishRatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBar rbStore;

  @NonNull
  public final TextView tvRatingFinishTitle;

  private DrorderFinishRatingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatingBar rbStore, @NonNull TextView tvRatingFinishTitle) {
    this.rootView = rootView;
    this.rbStore = rbStore;
    this.tvRatingFinishTitle = tvRatingFinishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFinishRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFinishRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; addView below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.drorder_finish_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFinishRatingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rb_store is checked first, so when both children are missing the message names rb_store.
      id = R.id.rb_store;
      // The generic lookup casts on assignment; a view with this id that is not this RatingBar
      // class fails with ClassCastException.
      RatingBar rbStore = ViewBindings.findChildViewById(rootView, id);
      if (rbStore == null) {
        break missingId;
      }

      id = R.id.tv_rating_finish_title;
      TextView tvRatingFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingFinishTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DrorderFinishRatingItemBinding((ConstraintLayout) rootView, rbStore,
          tvRatingFinishTitle);
    }
    // id holds rb_store or tv_rating_finish_title, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
