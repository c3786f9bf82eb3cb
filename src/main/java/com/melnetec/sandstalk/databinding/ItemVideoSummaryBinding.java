package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnetec.sandstalk.R;

/**
 * Binding for R.layout.item_video_summary, which declares no variables.
 * ItemVideoSummaryBindingImpl only wires up the views.
 */
public abstract class ItemVideoSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llCondition;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  protected ItemVideoSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, ImageView ivHead, LinearLayout llCondition, TextView tvContent,
      TextView tvCourseTime, TextView tvName, TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivHead = ivHead;
    this.llCondition = llCondition;
    this.tvContent = tvContent;
    this.tvCourseTime = tvCourseTime;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @NonNull
  public static ItemVideoSummaryBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemVideoSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through DataBindingUtil.inflate; the layout id selects ItemVideoSummaryBindingImpl.
    return ViewDataBinding.<ItemVideoSummaryBinding>inflateInternal(inflater, R.layout.item_video_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoSummaryBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemVideoSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoSummaryBinding>inflateInternal(inflater, R.layout.item_video_summary, null, false, component);
  }

  public static ItemVideoSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to bind, an error will occur.
   */
  @Deprecated
  public static ItemVideoSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_video_summary (tag "layout/item_video_summary_0").
    return (ItemVideoSummaryBinding)bind(component, view, R.layout.item_video_summary);
  }
}
