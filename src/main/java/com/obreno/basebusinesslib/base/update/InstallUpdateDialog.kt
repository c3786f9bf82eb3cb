/*
 * Dialog offering to install a downloaded update. setData records the update in entity and shows
 * its version and notes. setOnClickListener wires the install button to hand that entity to the
 * caller's callback. Call setData first, or the callback receives null and the dialog stays open.
 */
package com.obreno.basebusinesslib.base.update

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil

import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.databinding.DialogInstallBinding

import org.lzh.framework.updatepluginlib.model.Update

class InstallUpdateDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.Dialog1) :
    Dialog(context, theme) {

    lateinit var mBinding: DialogInstallBinding
    /**
     * The update that setData shows.
     */
    var entity: Update? = null

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_install, null, false
        )
        setContentView(mBinding.root)
        mBinding.tvTitle.paint.isFakeBoldText = true
        setCanceledOnTouchOutside(false)
    }

    fun setData(data: Update): InstallUpdateDialog {
        entity = data
        mBinding.apply {
            tvInfo.text = data.versionName
            tvDesc.text = data.updateContent
            // Forced updates cannot be cancelled with the back key, while outside taps are
            // disabled for every update in init.
            setCancelable(!data.isForced)
        }

        return this
    }

    /**
     * Only btn2 gets a handler here.
     */
    fun setOnClickListener(block2: (Update?) -> Unit): InstallUpdateDialog {
        mBinding.btn2.setOnClickListener {
            block2(entity)
            entity?.let {
                // Forced updates keep the dialog open after the tap.
                if (!it.isForced) {
                    dismiss()
                }
            }
        }
        return this
    }
}
