/*
 * Attaches one click listener to many views at once. The views are either found by id through the
 * implementer's findViewById or passed in directly. The overloads without a listener pass the
 * implementer itself, whose onClick does nothing unless overridden.
 */
package com.obreno.basebusinesslib.base.action

import android.view.View
import androidx.annotation.IdRes

interface ClickAction : View.OnClickListener {
    fun <V : View> findViewById(id: Int): V?

    fun setOnClickListener(@IdRes vararg ids: Int) {
        setOnClickListener(this, *ids)
    }

    fun setOnClickListener(
        listener: View.OnClickListener?,
        @IdRes vararg ids: Int
    ) {
        for (id in ids) {
            // Ids that match no view are skipped without error.
            findViewById<View>(id)?.setOnClickListener(listener)
        }
    }

    fun setOnClickListener(vararg views: View?) {
        setOnClickListener(this, *views)
    }

    fun setOnClickListener(
        listener: View.OnClickListener?,
        vararg views: View?
    ) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    override fun onClick(view: View) {}
}
