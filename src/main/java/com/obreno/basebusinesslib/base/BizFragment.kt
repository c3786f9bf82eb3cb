/*
 * Fragment counterpart of the business activity. Once the view exists, it maps UiState changes on
 * the view lifecycle to the onNormal, onLoading and onReady hooks. It also hands loading callbacks
 * to the view model and owns a LoadingDialog tied to the host activity. The navTo helpers start
 * activities with the left_in and left_out animations.
 */
package com.obreno.basebusinesslib.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obreno.basebusinesslib.network.NetworkStateListener
import com.obreno.baselib.AbstractBaseFragment
import com.obreno.baselib.R
import com.obreno.baselib.ui.base.UiActions

abstract class BizFragment<VM : BizViewModel, DB : ViewDataBinding> : AbstractBaseFragment<VM, DB>(),UiStateListener<UiState>, UiActions {

    private var loadingDialog: LoadingDialog? = null

    /**
     * Each connectivity value is forwarded to networkStateListener. Setting that public property
     * to null stops the forwarding.
     */
    private val networkObserver: Observer<Boolean> = Observer {
        networkStateListener?.onNetworkConnected(it)
    }

    var networkStateListener: NetworkStateListener? = object : NetworkStateListener {
        override fun onNetworkConnected(isConnected: Boolean) {
            this@BizFragment.onConnected(isConnected)
        }
    }

    var blockLoading: ((cancelOnTouch: Boolean, cancelable: Boolean) -> Unit) =
        { cancelOnTouch, cancelable ->
            showLoading(cancelOnTouch, cancelable)
        }
    var blockDismiss: (() -> Unit) = { dismissLoading() }

    override fun showLoading(cancelOnTouch: Boolean, cancelable: Boolean) {
        // Nothing is shown when the fragment is detached or the host is finishing. The dialog is
        // made once with the host as owner, and dismissLoading depends on that owner.
        if (isDetached || requireActivity().isFinishing) return
        if (loadingDialog == null) loadingDialog = LoadingDialog(requireActivity()).apply {
            setOwnerActivity(requireActivity())
        }
        loadingDialog?.showLoading(cancelOnTouch, cancelable)
    }

    override fun dismissLoading() {
        // Works through the dialog's owner activity. It does nothing when there is no dialog, when
        // the owner is finishing, or when the dialog is not showing.
        loadingDialog?.ownerActivity?.run {
            if (this.isFinishing || loadingDialog?.isShowing != true) return@run
            loadingDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _subscribeUi(mViewModel.uiState)
        subscribeUi()
    }

    fun onConnected(isConnected: Boolean) {}

    override fun onNormal() {}
    override fun onLoading() {}
    override fun onReady() {}
    override fun subscribeUi() {}

    /**
     * 绑定ui状态
     */
    override fun _subscribeUi(stateLiveData: LiveData<UiState>) {
        // The fragment itself, not the view, is the owner here. For that reason onDestroyView
        // detaches the observer explicitly.
        AppLiveData.observeNetwork(this, networkObserver)

        // Observing on viewLifecycleOwner stops UiState delivery when the view is destroyed, even
        // if the fragment stays.
        stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is UiState.Normal -> {//正常
                    onNormal()
                }
                is UiState.Loading -> {//加载中
                    onLoading()
                }
                is UiState.None -> {
                    onReady()
                }
            }
        }
        mViewModel.setLoadingAction(blockLoading, blockDismiss)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A showing dialog is cancelled here, so the dismissLoading call below then finds it
        // hidden and does nothing.
        loadingDialog?.also {
            if (it.isShowing) {
                it.cancel()
            }
        }
        AppLiveData.removeNetworkObserver(networkObserver)
        dismissLoading()
    }

    fun showToast(msg: String) =
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()

    fun <T> navTo(clazz: Class<T>) {
        // Starts the activity without extras, using the slide animation as the options bundle.
        startActivity(
            Intent(context, clazz),
            ActivityOptions.makeCustomAnimation(context, R.anim.left_in, R.anim.left_out)
                .toBundle()
        )
    }

    fun <T> navTo(clazz: Class<T>, params: Bundle? = null) {
        val intent = Intent(context, clazz)
        // The optional Bundle goes under the Constant.DATA key. A null params value is still put
        // as an extra.
        intent.putExtra(Constant.DATA, params)
        startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(context, R.anim.left_in, R.anim.left_out)
                .toBundle()
        )
    }
}
