/*
 * Binding holder for layout_select_edit_text. inflate builds that layout detached, adds it to the
 * parent when asked, and hands the root to bind. bind requires an et_input EditText child and
 * stores it with the root cast to LinearLayout. A missing child ends in NullPointerException
 * carrying the resource name of the ID, and a root of another type fails the cast.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.sandstalk.R;

public final class LayoutSelectEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  private LayoutSelectEditTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final EditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectEditTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectEditTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while still
    // returning the layout's own root. When attachToParent is true, a null parent throws
    // NullPointerException at addView.
    final View root = inflater.inflate(R.layout.layout_select_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectEditTextBinding bind(@NonNull final View rootView) {
    // Leaves the block when the required child view is missing and reports its ID.
    final int id;
    missingId: {
      id = R.id.et_input;
      final EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      return new LayoutSelectEditTextBinding((LinearLayout) rootView, etInput);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
