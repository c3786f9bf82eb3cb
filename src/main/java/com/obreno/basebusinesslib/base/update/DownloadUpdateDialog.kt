/*
 * Non-cancellable progress dialog for an update download. setData fills in the version name and
 * update notes, and setProgress is called repeatedly to move the bar and rewrite the second
 * button's label.
 */
package com.obreno.basebusinesslib.base.update

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil

import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.databinding.DialogDownloadBinding

import org.lzh.framework.updatepluginlib.model.Update

class DownloadUpdateDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.Dialog1) :
    Dialog(context, theme) {

    lateinit var mBinding: DialogDownloadBinding
    var entity: Update? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_download, null, false
        )
        setContentView(mBinding.root)
        mBinding.tvTitle.paint.isFakeBoldText = true
        setCanceledOnTouchOutside(false)
        // Neither the back key nor outside taps close it, so the caller must dismiss it.
        setCancelable(false)
    }

    fun setData(data: Update): DownloadUpdateDialog {
        mBinding.apply {
            tvInfo.text = data.versionName
            tvDesc.text = data.updateContent
        }

        return this
    }

    fun setProgress(percent: Int) {
        mBinding.apply {
            // For percent 42 the label reads the downloading string followed by 42%; percent is
            // not clamped before it reaches the label.
            btn2.text = context.getString(R.string.downloading) + " $percent%"
            progressBar.progress = percent
        }
    }
}
