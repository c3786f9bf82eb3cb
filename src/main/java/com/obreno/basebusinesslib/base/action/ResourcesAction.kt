/*
 * Gives any implementer that supplies getContext() shortcuts for strings, drawables, colors and
 * system services. Each one is resolved through that context at the moment it is called.
 */
package com.obreno.basebusinesslib.base.action

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

interface ResourcesAction {
    fun getContext(): Context

    val resources: Resources
        get() = getContext().resources

    fun getString(@StringRes id: Int): String? {
        return getContext().getString(id)
    }

    fun getString(
        @StringRes id: Int,
        vararg formatArgs: Any?
    ): String? {
        return resources.getString(id, *formatArgs)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        // ContextCompat is used for drawables and colors so the lookup works the same way across
        // API levels.
        return ContextCompat.getDrawable(getContext(), id)
    }

    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(getContext(), id)
    }

    fun <S> getSystemService(serviceClass: Class<S>): S {
        // The !! turns a missing service into a NullPointerException instead of returning null.
        return ContextCompat.getSystemService(getContext(), serviceClass)!!
    }
}
