/*
 * Shows a web page in a bottom-anchored dialog that spans the full screen width and 60% of the
 * screen height. The init block sizes the window and configures the WebView with JavaScript and
 * pinch zoom. showDialog opens the dialog and loads a URL. The download label forwards to
 * onItemClick.down, and the other label closes the dialog.
 */
package com.melnetec.sandstalk.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.melnetec.sandstalk.R
import com.melnetec.sandstalk.databinding.DialogWebBinding
import com.obreno.baselib.utils.DensityUtil

class WebDialog(context: Context) :
    Dialog(context, R.style.Dialog) {
    private val view: View
    private val binding: DialogWebBinding
    private var webView:WebView?=null
    /**
     * Stays null until assigned directly or via setOnItemClick; until then, download taps do
     * nothing.
     */
    var onClick: onItemClick? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_web, null, false)
        view = LayoutInflater.from(context).inflate(
            R.layout.dialog_web,
            null
        )
        setContentView(view)

        setCanceledOnTouchOutside(true)
        // The view already has layout params here because setContentView attached it to the
        // window.
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.width = DensityUtil.getScreenWidthPx()
        // A 2000 px tall screen gives 2000 × 0.6 = 1200 px.
        params.height = (DensityUtil.getScreenHeightPx()*0.6).toInt()
        view.layoutParams = params
        val w: Window? = window
        w!!.setGravity(Gravity.BOTTOM)
        // The transparent window background lets only the layout's own background show.
        w.setBackgroundDrawableResource(android.R.color.transparent)
        w.setWindowAnimations(R.style.myDialogAnimation)

        val tvDownload = view.findViewById<TextView>(R.id.tv_download)
        val tvFull = view.findViewById<TextView>(R.id.tv_full)
        webView = view.findViewById<WebView>(R.id.web_view)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.allowFileAccess = true

        // The built-in controls enable pinch zoom, and displayZoomControls false hides the
        // on-screen zoom buttons.
        webView?.settings?.builtInZoomControls = true//这两行配合，实现缩放
        webView?.settings?.setSupportZoom(true)
        webView?.settings?.displayZoomControls = false

        tvDownload.setOnClickListener {
            onClick?.down()
        }
        tvFull.setOnClickListener {
            dismiss()
        }

    }
    fun showDialog(url: String) {
        // The dialog is shown first, and the page then loads into the WebView found during init.
        super.show();
        webView?.loadUrl(url)
    }

    /**
     * Same effect as assigning onClick directly.
     */
    fun setOnItemClick(onClick: onItemClick) {
        this.onClick = onClick
    }

    interface onItemClick {
        fun down()
    }

}
