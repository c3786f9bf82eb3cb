/*
 * Concrete data binding for the loading-in-dialog layout. The constructor maps the inflated views
 * into a two-slot array and hands slot 0 (a LinearLayout) and slot 1 (the progress indicator) to
 * the abstract parent. It then marks the binding dirty. The layout declares no variables, so a
 * rebind only clears the single dirty bit kept in mDirtyFlags, which is guarded by this object's
 * lock.
 */
package com.obreno.basebusinesslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obreno.basebusinesslib.R;

public class LayoutLoadingViewInDialogBindingImpl extends LayoutLoadingViewInDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found through this id table, which puts progress_bar at
        // slot 1 of the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
    }

    public LayoutLoadingViewInDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private LayoutLoadingViewInDialogBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot 0 of the mapped array becomes progressCircular and slot 1 becomes progressBar. A
        // local field count of 0 means no observable object is watched.
        super(bindingComponent, views[0], 0
            , (CircularProgressIndicator) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the binding tag on this view once it has been mapped into the array.
        this.progressCircular.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 rather than all bits because the layout has a single flag.
                // requestRebind then schedules executeBindings, which resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions, so executing bindings only marks the binding clean,
        // after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
