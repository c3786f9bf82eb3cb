/*
 * Dialog shown when an update download fails, with two buttons whose actions the caller supplies
 * through setOnClickListener. setData makes the dialog non-cancellable for forced updates and
 * relabels the first button to exit. The second button's handler reads entity, which this class
 * never assigns, so callers set it before the tap.
 */
package com.obreno.basebusinesslib.base.update

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil

import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.databinding.DialogDownloadFailedBinding

import org.lzh.framework.updatepluginlib.model.Update

class DownloadFailedDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.Dialog1) :
    Dialog(context, theme) {

    lateinit var mBinding: DialogDownloadFailedBinding
    var entity: Update? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_download_failed, null, false
        )
        setContentView(mBinding.root)
        mBinding.tvTitle.paint.isFakeBoldText = true
        setCanceledOnTouchOutside(false)
    }

    fun setData(data: Update): DownloadFailedDialog {
        mBinding.apply {
            setCancelable(!data.isForced)
            btn1.text = context.getString(if (data.isForced) R.string.exit else R.string.cancel)
        }
        return this
    }

    /**
     * btn1 never dismisses the dialog itself; btn2 dismisses only when entity is non-null and not
     * forced, so a null entity leaves the dialog open.
     */
    fun setOnClickListener(block1: () -> Unit, block2: (Update?) -> Unit = {}): DownloadFailedDialog {
        mBinding.btn1.setOnClickListener { block1() }
        mBinding.btn2.setOnClickListener {
            block2(entity)
            entity?.let {
                if (!it.isForced) {
                    dismiss()
                }
            }
        }
        return this
    }
}
