/*
 * Gives typed access to course_review_bottom_popup, a LinearLayout root with btn_release,
 * et_comment, tv_close and tv_hint. bind looks the four children up in that order and builds the
 * holder only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.sandstalk.R;

public final class CourseReviewBottomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHint;

  private CourseReviewBottomPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRelease, @NonNull EditText etComment, @NonNull TextView tvClose,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.etComment = etComment;
    this.tvClose = tvClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseReviewBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseReviewBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; it is added to parent
    // afterwards only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.course_review_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseReviewBottomPopupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it pointing at the missing view
    // for the message below.
    missingId: {
      id = R.id.btn_release;
      TextView btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast unchecked; it must be the layout's LinearLayout.
      return new CourseReviewBottomPopupBinding((LinearLayout) rootView, btnRelease, etComment,
          tvClose, tvHint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
