package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.sandstalk.R;

/**
 * Binding for R.layout.item_video_comment, which declares no variables.
 * ItemVideoCommentBindingImpl only wires up the views.
 */
public abstract class ItemVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNocontent;

  @NonNull
  public final RelativeLayout rlLoadMore;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCommentCount;

  protected ItemVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNocontent, RelativeLayout rlLoadMore, RecyclerView rvContent,
      TextView tvCommentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNocontent = llNocontent;
    this.rlLoadMore = rlLoadMore;
    this.rvContent = rvContent;
    this.tvCommentCount = tvCommentCount;
  }

  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to inflate, an error will occur.
   */
  @NonNull
  @Deprecated
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through DataBindingUtil.inflate; the layout id selects ItemVideoCommentBindingImpl.
    return ViewDataBinding.<ItemVideoCommentBinding>inflateInternal(inflater, R.layout.item_video_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to inflate, an error will occur.
   */
  @NonNull
  @Deprecated
  public static ItemVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoCommentBinding>inflateInternal(inflater, R.layout.item_video_comment, null, false, component);
  }

  public static ItemVideoCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to bind, an error will occur.
   */
  @Deprecated
  public static ItemVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_video_comment (tag "layout/item_video_comment_0").
    return (ItemVideoCommentBinding)bind(component, view, R.layout.item_video_comment);
  }
}
