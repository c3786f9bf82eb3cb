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
 * Binding for R.layout.dialog_web, which declares no variables.
 * DialogWebBindingImpl only wires up the views.
 */
public abstract class DialogWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final WebView webView;

  protected DialogWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDownload, TextView tvFull, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDownload = tvDownload;
    this.tvFull = tvFull;
    this.webView = webView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through DataBindingUtil.inflate; the layout id selects DialogWebBindingImpl.
    return ViewDataBinding.<DialogWebBinding>inflateInternal(inflater, R.layout.dialog_web, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWebBinding>inflateInternal(inflater, R.layout.dialog_web, null, false, component);
  }

  public static DialogWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to bind, an error will occur.
   */
  @Deprecated
  public static DialogWebBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of dialog_web (tag "layout/dialog_web_0").
    return (DialogWebBinding)bind(component, view, R.layout.dialog_web);
  }
}
