/*
 * Base activity that maps the view model's UiState LiveData onto the onNormal, onLoading and
 * onReady hooks. It gives the view model callbacks for showing and hiding a shared LoadingDialog.
 * It also forwards the app-wide network flag to onConnected and a false token flag to
 * handleTokenInvalid. Every Context and Resources lookup goes through LocalManageUtil.setLocal,
 * and the app-wide observers added in afterAllSetup are removed in onDestroy.
 */
package com.obreno.basebusinesslib.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.githang.statusbar.StatusBarCompat
import com.orhanobut.logger.Logger
import com.obreno.basebusinesslib.R
import com.obreno.basebusinesslib.network.NetworkStateListener
import com.obreno.basebusinesslib.utils.LocalManageUtil
import com.obreno.basebusinesslib.utils.VibrateHelper
import com.obreno.baselib.AbstractBaseActivity
import com.obreno.baselib.ui.base.UiActions

abstract class BizActivity<VM : BizViewModel, DB : ViewDataBinding> : AbstractBaseActivity<VM, DB>(),UiStateListener<UiState>, UiActions {
    private var loadingDialog: LoadingDialog? = null
    private var vibrate: VibrateHelper? = null
    /**
     * _subscribeUi hands these two lambdas to the view model. By default they call showLoading and
     * dismissLoading on this activity.
     */
    var blockLoading: ((cancelOnTouch: Boolean, cancelable: Boolean) -> Unit) =
        { cancelOnTouch, cancelable ->
            showLoading(cancelOnTouch, cancelable)
        }
    var blockDismiss: (() -> Unit) = { dismissLoading() }

    /**
     * The network observer calls this listener with each connectivity value, and the listener
     * passes the value on to onConnected.
     */
    private var networkStateListener: NetworkStateListener? = object : NetworkStateListener {
        override fun onNetworkConnected(isConnected: Boolean) {
            this@BizActivity.onConnected(isConnected)
        }
    }

    private val networkObserver: Observer<Boolean> = Observer {
        networkStateListener?.onNetworkConnected(it)
    }

    /**
     * The helper is built on first use and reused after that.
     */
    private fun getVibrator(): VibrateHelper? {
        if (vibrate == null) {
            vibrate = VibrateHelper(this)
        }
        return vibrate
    }

    fun vibrate(time: Long = 10L) {
        getVibrator()?.vibrate(time)
    }

    override fun showLoading(cancelOnTouch: Boolean, cancelable: Boolean) {
        // Nothing is shown once the activity is finishing. One dialog is made on the first call
        // and reused on later calls.
        if (isFinishing) return
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog?.setOwnerActivity(this)
        loadingDialog?.showLoading(cancelOnTouch, cancelable)
    }

    override fun dismissLoading() {
        // The dialog is cancelled only if it is showing, so calling this with no dialog or a
        // hidden one does nothing.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.cancel()
        }
    }

    protected fun setState(state: UiState){
        // This assigns .value directly, so it must be called on the main thread.
        mViewModel.uiState.value = state
    }

    open fun onConnected(isConnected: Boolean) {
        Logger.w("${this.javaClass.simpleName} Network is connected -> $isConnected")
    }

    open fun preSetContent() {

    }
    open fun afterAllSetup() {
        // Both observers use the activity as owner. LiveData sends the current value when the
        // activity starts, so a token flag that is still false runs handleTokenInvalid at once.
        AppLiveData.observeNetwork(this, networkObserver)
        AppLiveData.observeTokenState(this, tokenObserver)
    }

    open fun initBar() {
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.cardview_light_background)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This hook runs before super.onCreate. Everything after super.onCreate relies on the
        // mViewModel it provides.
        preSetContent()
        super.onCreate(savedInstanceState)
        _subscribeUi(mViewModel.uiState)
        subscribeUi()
        initBar()
        afterAllSetup()
    }

    override fun onNormal() {}
    override fun onLoading() {}
    override fun onReady() {}
    override fun subscribeUi() {}
    open fun handleTokenInvalid(){}
    open fun handlePermissionDisable(){}

    private val tokenObserver:Observer<Boolean> = Observer {
        if (!it){
            handleTokenInvalid()
        }
    }

    /**
     * 绑定ui状态
     */
    override fun _subscribeUi(stateLiveData: LiveData<UiState>) {
        stateLiveData.observe(this) {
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

    override fun attachBaseContext(newBase: Context) {
        // The locale from LocalManageUtil is applied to the base context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase))
    }

    override fun getResources(): Resources {
        // The localized context is rebuilt on each call, and its resources are returned.
        return LocalManageUtil.setLocal(baseContext).resources
    }

    override fun onDestroy() {
        // The dialog is dismissed and both app-wide observers are detached before the superclass
        // tears down.
        dismissLoading()
        AppLiveData.removeNetworkObserver(networkObserver)
        AppLiveData.removeTokenObserver(tokenObserver)
        super.onDestroy()
    }


    fun showToast(msg: String) =
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
