package com.obreno.basebusinesslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obreno.basebusinesslib.R;

/**
 * Binding for layout_loading_view_in_dialog. Both view fields are set once in the constructor and
 * are never reassigned.
 */
public abstract class LayoutLoadingViewInDialogBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final LinearLayout progressCircular;

  protected LayoutLoadingViewInDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator progressBar, LinearLayout progressCircular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressCircular = progressCircular;
  }

  @NonNull
  public static LayoutLoadingViewInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component held by DataBindingUtil.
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
  public static LayoutLoadingViewInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated view is added to root follows attachToRoot. Even when it is not
    // attached, root still supplies the layout params.
    return ViewDataBinding.<LayoutLoadingViewInDialogBinding>inflateInternal(inflater, R.layout.layout_loading_view_in_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingViewInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent view.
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
  public static LayoutLoadingViewInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container,
    // and the view comes back detached.
    return ViewDataBinding.<LayoutLoadingViewInDialogBinding>inflateInternal(inflater, R.layout.layout_loading_view_in_dialog, null, false, component);
  }

  public static LayoutLoadingViewInDialogBinding bind(@NonNull View view) {
    // view must be the root of layout_loading_view_in_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This methods should be avoided in favor of methods taking DataBindingComponent
   * in the presence of Dynamic Feature Modules. The R class
   * in each feature module does not have the same values as the R class in the base module. If
   * the wrong R class is used to bind, an error will occur.
   */
  @Deprecated
  public static LayoutLoadingViewInDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout yields a different binding class, and this cast then throws
    // ClassCastException.
    return (LayoutLoadingViewInDialogBinding)bind(component, view, R.layout.layout_loading_view_in_dialog);
  }
}
