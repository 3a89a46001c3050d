/*
 * Binds the drorder_fulfill_carry_item layout, a FrameLayout root holding two RadioButtons, a
 * RadioGroup, a title TextView and a line View, to final fields. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the five ids in a fixed order and throws on the
 * first one it cannot find, so a returned binding never has a missing view.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillCarryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton rbCarryNeed;

  @NonNull
  public final RadioButton rbCarryNo;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final TextView tvCarryTitle;

  @NonNull
  public final View vLine;

  private DrorderFulfillCarryItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton rbCarryNeed, @NonNull RadioButton rbCarryNo, @NonNull RadioGroup rbGroup,
      @NonNull TextView tvCarryTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rbCarryNeed = rbCarryNeed;
    this.rbCarryNo = rbCarryNo;
    this.rbGroup = rbGroup;
    this.tvCarryTitle = tvCarryTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillCarryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container and no attachment, which leaves placing the root
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillCarryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by addView instead, so a true attachToParent needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.drorder_fulfill_carry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillCarryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rb_group is missing, the two RadioButton lookups succeed first, and the break leaves id
    // equal to R.id.rb_group, which the exception then names.
    missingId: {
      id = R.id.rb_carry_need;
      RadioButton rbCarryNeed = ViewBindings.findChildViewById(rootView, id);
      if (rbCarryNeed == null) {
        break missingId;
      }

      id = R.id.rb_carry_no;
      RadioButton rbCarryNo = ViewBindings.findChildViewById(rootView, id);
      if (rbCarryNo == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.tv_carry_title;
      TextView tvCarryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarryTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. Casting a root that is not a
      // FrameLayout throws ClassCastException.
      return new DrorderFulfillCarryItemBinding((FrameLayout) rootView, rbCarryNeed, rbCarryNo,
          rbGroup, tvCarryTitle, vLine);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
