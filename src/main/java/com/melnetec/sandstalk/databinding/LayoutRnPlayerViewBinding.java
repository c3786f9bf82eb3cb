/*
 * Binds the views of layout_rn_player_view. inflate builds that layout without attaching it, adds
 * it to the parent when asked, and passes the root to bind. bind requires a video_player_view
 * child and stores it together with the root cast to FrameLayout. If the child is absent, bind
 * throws NullPointerException naming the missing ID's resource; a root of any other type fails the
 * cast with ClassCastException.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.sandstalk.R;
import com.melnetec.sandstalk.rnplugin.videoplayer.VideoPlayerView;

public final class LayoutRnPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private LayoutRnPlayerViewBinding(@NonNull final FrameLayout rootView,
      @NonNull final VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRnPlayerViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRnPlayerViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attaching is done
    // by hand afterwards, so the returned root is the layout's own root, not the parent.
    final View root = inflater.inflate(R.layout.layout_rn_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRnPlayerViewBinding bind(@NonNull final View rootView) {
    // Leaves the block when the required child view is missing and reports its ID.
    final int id;
    missingId: {
      id = R.id.video_player_view;
      final VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      return new LayoutRnPlayerViewBinding((FrameLayout) rootView, videoPlayerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
