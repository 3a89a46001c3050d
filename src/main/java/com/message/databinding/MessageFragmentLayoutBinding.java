/*
 * Wraps the inflated root of message_fragment_layout for view binding; inflate is the only way to
 * get an instance, since the constructor is private.
 */
package com.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.message.R;

/**
 * Holds the root of R.layout.message_fragment_layout; the layout binds no child views.
 */
public final class MessageFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessageFragmentLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the layout params come from parent while attaching is
    // decided here; the cast below needs the layout's root to be a LinearLayout.
    View root = inflater.inflate(R.layout.message_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new MessageFragmentLayoutBinding((LinearLayout) root);
  }
}
