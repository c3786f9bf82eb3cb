/*
 * Shows the update prompt. The constructor inflates the layout with data binding, bolds the title,
 * switches the texts to English when the saved language is "en-US", and stops outside touches from
 * closing it. When the context is a LifecycleOwner, dismiss is tied to its lifecycle through
 * onDestroy. setData fills the version and description and sets cancelability by whether the
 * update is forced. setOnClickListener wires the two buttons. Both setters return the dialog for
 * chaining.
 */
package com.obreno.basebusinesslib.base.update

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.obreno.basebusinesslib.BaseBusinessApp
import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.databinding.DialogUpdateBinding
import com.obreno.basebusinesslib.utils.LanguageSPUtil
import com.obreno.pudo.ext.onDestroy
import org.lzh.framework.updatepluginlib.model.Update

class VersionUpdateDialog(context: Context, theme: Int = R.style.Dialog1) :
    Dialog(context, theme) {

    lateinit var mBinding: DialogUpdateBinding

    var entity: Update? = null


    init {
        // The view is inflated without a parent and without attaching, then set as the dialog
        // content below.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.dialog_update,
            null, false)
        setContentView(mBinding.root)
        mBinding.tvTitle.paint.isFakeBoldText = true

        if (LanguageSPUtil.getInstance(BaseBusinessApp.instance).language2 == "en-US") {
            mBinding.tvTitle.text = "Version update"
            mBinding.btn1.text = "unUpdate"
            mBinding.btn2.text = "Update now"
        }

        setCanceledOnTouchOutside(false)
        if (context is LifecycleOwner) {
            context.lifecycle.onDestroy { dismiss() }
        }
    }

    fun setData(data: Update): VersionUpdateDialog {
        mBinding.tvInfo.text = data.versionName
        mBinding.tvDesc.text = data.updateContent
        // Non-cancelable means the back key cannot close the dialog, and groupForce is hidden for
        // forced updates.
        if (data.isForced) {//强制更新
            mBinding.groupForce.visibility = View.GONE
            setCancelable(false)
        } else {
            mBinding.groupForce.visibility = View.VISIBLE
            setCancelable(true)
        }
        return this
    }

    /**
     * btn1 always dismisses. btn2 passes entity to block2, and entity is null unless a caller
     * assigns it, since setData does not.
     */
    fun setOnClickListener(block2: (Update?) -> Unit = {}): VersionUpdateDialog {
        mBinding.btn1.setOnClickListener {
            dismiss()
        }
        mBinding.btn2.setOnClickListener {
            block2.invoke(entity)
        }
        return this
    }

}
