/*
 * Base for data-bound screens, where each subclass names a layout and gets a binding and a
 * ViewModel typed by its two generic parameters. onCreate injects, locks portrait, inflates the
 * layout and then hands off to setupUi. onResume reports the screen, and onDestroy cancels the
 * main-thread coroutine scope the class delegates to. Activity results are passed on to attached
 * fragments.
 */
package com.obreno.baselib

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obreno.baselib.utils.GenericUtil
import com.obreno.baselib.utils.viewmodel.injectViewModel

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class AbstractBaseActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity(), CoroutineScope by MainScope(), BasicUiInterface {

    /**
     * Built on first read, so the activity must already exist by then. With no custom factory the
     * default provider is used. The store is scoped to this activity, so the instance survives
     * configuration changes.
     */
    val mViewModel: VM by lazy {
        @Suppress("UNCHECKED_CAST")
        val clazz = (GenericUtil.getClassType(this, ViewModel::class) as KClass<VM>).java
        when (customFactory()) {
            null -> ViewModelProvider(this).get(clazz)
            else -> ViewModelProvider(this, customFactory()!!).get(clazz)
        }
    }

    lateinit var mBinding: DB

    override fun customFactory(): ViewModelProvider.Factory? = null

    var isUseAnim: Boolean = true

    fun <T> navTo(clazz: Class<T>) {
        startActivity(Intent(this@AbstractBaseActivity, clazz), ActivityOptions.makeCustomAnimation(this, com.obreno.baselib.R.anim.left_in, com.obreno.baselib.R.anim.left_out).toBundle())
    }

    fun <T> navTo(clazz: Class<T>, params: Bundle? = null) {
        val intent = Intent(this@AbstractBaseActivity, clazz)
        // The receiving activity reads these params under the extra key "data".
        intent.putExtra("data", params)
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, com.obreno.baselib.R.anim.left_in, com.obreno.baselib.R.anim.left_out).toBundle())
    }

    protected fun logEvent(key: String, bundle: Bundle?) {

    }

    /**
     * 获取当前页面的name 默认为类名
     */
    open fun screenName(): String = this.javaClass.simpleName

    override fun onResume() {
        super.onResume()
        sendScreenEvent()
    }


    override fun sendScreenEvent() {

    }

    /**
     * The binding and its lifecycle owner are set before setupUi so that code there can use
     * mBinding; reading mBinding any earlier throws, because it is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@AbstractBaseActivity.injectViewModel()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mBinding = DataBindingUtil.setContentView(this, layoutId())
        mBinding.lifecycleOwner = this

        setupUi()
    }

    override fun onDestroy() {
        // Cancels every coroutine launched in this activity's scope before the base class tears
        // down.
        cancel()
        super.onDestroy()
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to each fragment attached to this activity's fragment manager.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    private fun setFragmentScreenEvent() {
    }
}
