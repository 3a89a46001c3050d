/*
 * Binds the lib_select_map_item layout, a LinearLayout root with one text view. inflate builds the
 * tree and passes it to bind, which casts the root, finds tvMapName and wraps both. linerMap and
 * the root are the same object.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibSelectMapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linerMap;

  @NonNull
  public final TextView tvMapName;

  private LibSelectMapItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linerMap,
      @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.linerMap = linerMap;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibSelectMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibSelectMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attachment happens below when asked. In
    // that case the parent must be non-null.
    View root = inflater.inflate(R.layout.lib_select_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibSelectMapItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself by a cast, so it is never searched for and never reported
      // missing. tvMapName is therefore the only ID the error path can name.
      LinearLayout linerMap = (LinearLayout) rootView;

      id = R.id.tvMapName;
      TextView tvMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapName == null) {
        break missingId;
      }

      return new LibSelectMapItemBinding((LinearLayout) rootView, linerMap, tvMapName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
