/*
 * Concrete data binding for the password input layout, built from a two-slot view array that
 * mapBindings fills from layout tags alone, since no id table is given. The MaterialEditText in
 * slot 0 and the CheckBox in slot 1 go to the parent's fields. With no variables or observables,
 * the dirty flag is the only state, and a rebind just clears it.
 */
package com.obreno.basebusinesslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;

public class LayoutPasswordInputViewBindingImpl extends LayoutPasswordInputViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null id table, views reach the mapped array only through their binding tags.
        sViewsWithIds = null;
    }

    public LayoutPasswordInputViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, sIncludes, sViewsWithIds));
    }
    private LayoutPasswordInputViewBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 0
            , (CheckBox) bindings[1]
            , (MaterialEditText) bindings[0]
            );
        // Both mapped views have their binding tags cleared after the casts above.
        this.cbVisible.setTag(null);
        this.etPassword.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Construction always passes through here, so a fresh binding reports pending
                // bindings until executeBindings runs and sets the flag back to 0.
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
        // The layout declares no variables, so any id is accepted, true is returned and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
