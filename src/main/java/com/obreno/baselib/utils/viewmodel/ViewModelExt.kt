package com.obreno.baselib.utils.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obreno.baselib.BasicUiInterface
import com.obreno.baselib.utils.GenericUtil

/**
 * Creates the screen's view model (the ViewModel type argument) in its store now, with the screen's
 * customFactory() if it has one, so that mViewModel finds it there.
 */
fun <T> T.injectViewModel() where T : ViewModelStoreOwner, T : BasicUiInterface {
    @Suppress("UNCHECKED_CAST")
    val clazz = GenericUtil.getClassType(this, ViewModel::class).java as Class<ViewModel>
    customFactory()?.let { ViewModelProvider(this, it)[clazz] } ?: ViewModelProvider(this)[clazz]
}
