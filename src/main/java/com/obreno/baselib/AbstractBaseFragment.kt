/*
 * Fragment counterpart of the base activity. onCreateView injects, inflates the layout named by
 * layoutId into a binding, and runs setupUi before returning the binding's root. The ViewModel is
 * typed by the first generic parameter and scoped to this fragment. Coroutines launched through
 * the delegated main scope are cancelled when the fragment itself is destroyed, not when its view
 * is.
 */
package com.obreno.baselib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obreno.baselib.utils.GenericUtil
import com.obreno.baselib.utils.viewmodel.injectViewModel

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class AbstractBaseFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment(), CoroutineScope by MainScope(), BasicUiInterface {

    protected val mViewModel: VM by lazy {
        @Suppress("UNCHECKED_CAST")
        val clazz = (GenericUtil.getClassType(this, ViewModel::class) as KClass<VM>).java
        when (customFactory()) {
            null -> ViewModelProvider(this).get(clazz)
            else -> ViewModelProvider(this, customFactory()!!).get(clazz)
        }
    }

    lateinit var mBinding: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.injectViewModel()
        // Inflated without a parent and not attached, because the fragment manager adds the
        // returned root to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), null, false)
        // Tied to the view's lifecycle rather than the fragment's, so bindings stop observing when
        // the view is destroyed, even if the fragment is kept.
        mBinding.lifecycleOwner = viewLifecycleOwner
        setupUi()
        return mBinding.root
    }

    private fun getActivityName(): String {
        // Uses the host's screenName when the host is one of the base activities, and otherwise
        // the host's simple class name.
        return if (requireActivity() is AbstractBaseActivity<*, *>) {
            (requireActivity() as AbstractBaseActivity<*, *>).screenName()
        } else {
            requireActivity().javaClass.simpleName
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun customFactory(): ViewModelProvider.Factory? = null

    protected fun logEvent(key: String, bundle: Bundle?) {

    }

    override fun sendScreenEvent() {
    }

    /**
     * 获取当前页面的name 默认为类名
     */
    open fun screenName(): String = this.javaClass.simpleName

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
