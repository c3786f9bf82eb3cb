/*
 * Gives typed access to the activity_player_view layout, whose root must be a LinearLayout holding
 * a SuperPlayerView with id superplayer_view. The inflate overloads build the view tree and hand
 * its root to bind, which finds the player view and either builds the holder or throws when that
 * view is absent.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.sandstalk.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public final class ActivityPlayerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperPlayerView superplayerView;

  private ActivityPlayerViewBinding(@NonNull LinearLayout rootView,
      @NonNull SuperPlayerView superplayerView) {
    this.rootView = rootView;
    this.superplayerView = superplayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root itself; attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, which names the
    // id that was not found.
    missingId: {
      id = R.id.superplayer_view;
      SuperPlayerView superplayerView = ViewBindings.findChildViewById(rootView, id);
      if (superplayerView == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be the layout's LinearLayout.
      return new ActivityPlayerViewBinding((LinearLayout) rootView, superplayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
