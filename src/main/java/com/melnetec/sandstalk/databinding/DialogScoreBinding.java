/*
 * Holds typed references to dialog_score: a FrameLayout root with the same v_title, v_content,
 * v_cancel, v_confirm and v_line ids that dialog_common uses, plus an ll_score LinearLayout and a
 * SimpleRatingBar. Inflation feeds the root into bind, which checks eight children in a fixed
 * order and throws on the first one missing, so a partly matching layout never yields a holder.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melnetec.sandstalk.R;

public final class DialogScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llScore;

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
  public final SimpleRatingBar vRatingBar;

  @NonNull
  public final TextView vTitle;

  private DialogScoreBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llScore,
      @NonNull TextView vCancel, @NonNull TextView vConfirm, @NonNull TextView vContent,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull SimpleRatingBar vRatingBar,
      @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.llScore = llScore;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
    this.vContent = vContent;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vRatingBar = vRatingBar;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the value passed to bind is always the layout root; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreBinding bind(@NonNull View rootView) {
    int id;
    // ll_score is checked first, so a layout lacking both ll_score and v_rating_bar is reported as
    // missing ll_score.
    missingId: {
      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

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
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_rating_bar;
      // findChildViewById searches the root's descendants by id, so the rating bar may sit inside
      // ll_score or anywhere else below the root.
      SimpleRatingBar vRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (vRatingBar == null) {
        break missingId;
      }

      id = R.id.v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Unchecked cast; dialog_score's root must be a FrameLayout.
      return new DialogScoreBinding((FrameLayout) rootView, llScore, vCancel, vConfirm, vContent,
          vLine1, vLine2, vRatingBar, vTitle);
    }
    // id still holds the failing lookup, which getResourceName turns into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
