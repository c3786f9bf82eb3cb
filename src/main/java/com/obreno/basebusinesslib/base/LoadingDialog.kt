/*
 * Small loading dialog using the loadDialog style. showLoading applies the cancel options and then
 * shows it. Each show turns the window into a centered 100 dp square with a rounded background.
 */
package com.obreno.basebusinesslib.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.obreno.basebusinesslib.R
import com.obreno.baselib.utils.DensityUtil

class LoadingDialog(context: Context) : Dialog(context, R.style.loadDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_loading_view_in_dialog)
        setCanceledOnTouchOutside(false)
    }

    fun showLoading(cancelOnTouch: Boolean = true, cancelable: Boolean = true) {
        setCanceledOnTouchOutside(cancelOnTouch)
        setCancelable(cancelable)
        show()
    }

    override fun show() {
        // Window settings are applied only after super.show, once the window is active.
        super.show()
        // If the window is not active, lp is null and sizing is skipped. If the window context is
        // null, only the background is skipped, because return@apply still yields the window.
        val lp = window?.takeIf { it.isActive == true }?.apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    window?.context ?: return@apply,
                    R.drawable.round_gray_alpha
                )
            )
        }?.attributes
        lp?.width = DensityUtil.dp2px(100)
        lp?.height = DensityUtil.dp2px(100)
        lp?.gravity = Gravity.CENTER
        // Assigning the attributes back is what makes the window apply the changed size and
        // gravity.
        lp?.let { window?.attributes = it }
    }
}
