/*
 * Declares the data-binding holder for the activity_video_detail layout: one final field per view
 * with an id, plus the bindable mVm view model. Instances come from the inflate and bind entry
 * points, which pass the layout id to ViewDataBinding's internal inflate or bind helpers. The
 * concrete subclass does the view lookup and the text updates. Callers set the model with setVm
 * and read it back with getVm.
 */
package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melnetec.sandstalk.R;
import com.melnetec.sandstalk.ui.detail.VideoDetailViewModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.obreno.basebusinesslib.widget.TitleView;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDirectory;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final SuperPlayerView playerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFraction;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TabItem tabComment;

  @NonNull
  public final TabItem tabDetails;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabMaterial;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvPersonCount;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final SimpleRatingBar vRatingBar;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Last view model passed to setVm, null before the first call; the subclass assigns it and getVm
   * returns it as stored.
   */
  @Bindable
  protected VideoDetailViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass tracks by slot; the subclass
   * passes 3, one per LiveData it watches. View arguments are stored as given, in the same order
   * as the fields.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDirectory, LinearLayout llPerson, LinearLayout llScore, LinearLayout llStar,
      SuperPlayerView playerView, RelativeLayout rlBottom, RelativeLayout rlFraction,
      RelativeLayout rlStart, RecyclerView rvContent, TabItem tabComment, TabItem tabDetails,
      TabLayout tabLayout, TabItem tabMaterial, TitleView title, TextView tvComment,
      TextView tvFraction, TextView tvPersonCount, TextView tvScore, TextView tvStart,
      TextView tvSubTitle, SimpleRatingBar vRatingBar, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDirectory = llDirectory;
    this.llPerson = llPerson;
    this.llScore = llScore;
    this.llStar = llStar;
    this.playerView = playerView;
    this.rlBottom = rlBottom;
    this.rlFraction = rlFraction;
    this.rlStart = rlStart;
    this.rvContent = rvContent;
    this.tabComment = tabComment;
    this.tabDetails = tabDetails;
    this.tabLayout = tabLayout;
    this.tabMaterial = tabMaterial;
    this.title = title;
    this.tvComment = tvComment;
    this.tvFraction = tvFraction;
    this.tvPersonCount = tvPersonCount;
    this.tvScore = tvScore;
    this.tvStart = tvStart;
    this.tvSubTitle = tvSubTitle;
    this.vRatingBar = vRatingBar;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Implementations store the model and schedule a rebind so bound views pick up its values.
   */
  public abstract void setVm(@Nullable VideoDetailViewModel vm);

  @Nullable
  public VideoDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video_detail into root, attaching only when
    // attachToRoot is true, and binds the result to this class.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null root and no attaching, but with the caller's
    // component.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_video_detail view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind for this layout id; the cast assumes the view came from
    // activity_video_detail.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
