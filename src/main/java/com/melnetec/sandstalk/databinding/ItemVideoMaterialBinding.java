package com.melnetec.sandstalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnetec.sandstalk.R;

/**
 * Binding for R.layout.item_video_material, which declares no variables.
 * ItemVideoMaterialBindingImpl only wires up the views.
 */
public abstract class ItemVideoMaterialBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  protected ItemVideoMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDownload, TextView tvFull, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDownload = tvDownload;
    this.tvFull = tvFull;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ItemVideoMaterialBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemVideoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through DataBindingUtil.inflate; the layout id selects ItemVideoMaterialBindingImpl.
    return ViewDataBinding.<ItemVideoMaterialBinding>inflateInternal(inflater, R.layout.item_video_material, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemVideoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoMaterialBinding>inflateInternal(inflater, R.layout.item_video_material, null, false, component);
  }

  public static ItemVideoMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to bind, an error will occur.
   */
  @Deprecated
  public static ItemVideoMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of item_video_material (tag "layout/item_video_material_0").
    return (ItemVideoMaterialBinding)bind(component, view, R.layout.item_video_material);
  }
}
