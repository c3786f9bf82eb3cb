/*
 * Renders the first attachment of a course-ware detail as a row with a title, an in-page WebView
 * preview, a download button and a full-screen button. Button taps go to a listener stored through
 * setOnClickListener. That listener is read when a tap happens, so it can be set before or after
 * binding. Download visibility follows the detail's canDownloadAttachment flag.
 */
package com.melnetec.sandstalk.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.melnetec.sandstalk.bean.response.ResCourseWareDetail
import com.melnetec.sandstalk.databinding.ItemVideoMaterialBinding
import com.obreno.baselib.utils.setVisible

class VideoMaterialItem(context: Context) :
    QuickDataBindingItemBinder<ResCourseWareDetail, ItemVideoMaterialBinding>() {
    /**
     * Null until setOnClickListener runs. Every call goes through ?., so taps before then are
     * ignored.
     */
    private var clickListener: onDowmLoadListener? = null

    /**
     * downLoad takes no arguments, so the host must already know which attachment to fetch.
     * fullScreen receives the preview URL.
     */
    interface onDowmLoadListener {
        fun downLoad()
        fun fullScreen(url: String)
    }

    override fun convert(holder: BinderDataBindingHolder<ItemVideoMaterialBinding>, data: ResCourseWareDetail) {
        val dataBinding = holder.dataBinding
        dataBinding.tvTitle.text=data.attachments?.get(0)?.name
        dataBinding.let {
            val webSettings = it.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            // Built-in zoom enabled with displayZoomControls false allows pinch zoom without
            // drawing the on-screen zoom buttons.
            webSettings.builtInZoomControls = true
            webSettings.setSupportZoom(true)
            webSettings.displayZoomControls = false
            data.attachments?.get(0)?.previewURL?.let { url ->
                it.webView.loadUrl(url)
            }
            // Only the value 1 shows the download button. Any other value, including null, hides
            // it.
            if (data.canDownloadAttachment == 1) {
                it.tvDownload.setVisible(true)
            } else {
                it.tvDownload.setVisible(false)
            }
            it.tvDownload.setOnClickListener {
                clickListener?.downLoad()
            }
            it.tvFull.setOnClickListener {
                // The listener and preview URL are checked first, so fullScreen is only called
                // with a non-null URL taken from the bound data.
                if(clickListener!=null  &&  data.attachments?.get(0)?.previewURL!=null ){
                    clickListener?.fullScreen(data.attachments?.get(0)?.previewURL!!)
                }
            }
        }
    }

    fun setOnClickListener(listener: onDowmLoadListener) {
        this.clickListener = listener
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVideoMaterialBinding {
        return ItemVideoMaterialBinding.inflate(layoutInflater, parent, false)
    }

}
