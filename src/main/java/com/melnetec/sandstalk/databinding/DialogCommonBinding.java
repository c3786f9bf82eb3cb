/*
 * Holds typed references to dialog_common: a FrameLayout root with v_title, v_content, v_cancel
 * and v_confirm TextViews and two plain Views, v_line1 and v_line2. Each inflate overload feeds
 * its root to bind, which looks up the six children in a fixed order and throws naming the first
 * one absent.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.sandstalk.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final TextView vConfirm;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final TextView vTitle;

  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView vCancel,
      @NonNull TextView vConfirm, @NonNull TextView vContent, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
    this.vContent = vContent;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView keeps the return value the layout root, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run v_cancel, v_confirm, v_content, v_line1, v_line2, v_title; if both v_content and
    // v_title were missing, the message would name v_content, the first one checked.
    missingId: {
      id = R.id.v_cancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.v_content;
      TextView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_line1;
      // vLine1 and vLine2 are only checked for presence, since any View type qualifies.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Unchecked cast; the root of dialog_common must be a FrameLayout.
      return new DialogCommonBinding((FrameLayout) rootView, vCancel, vConfirm, vContent, vLine1,
          vLine2, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
