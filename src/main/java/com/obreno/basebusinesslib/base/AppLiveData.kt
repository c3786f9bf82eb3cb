/*
 * Holds two app-wide Boolean LiveData flags: token validity, which starts false, and network
 * connectivity, which starts true. Any thread can set them, and screens observe them through their
 * own lifecycle owner.
 */
package com.obreno.basebusinesslib.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obreno.basebusinesslib.BaseBusinessApp
import com.obreno.basebusinesslib.R

object AppLiveData {

    private val tokenLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    fun setTokenState(state: Boolean) {
        // postValue hands the value to the main thread later, so a read made right after this call
        // can still see the old value.
        tokenLiveData.postValue(state)
    }

    fun observeTokenState(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        tokenLiveData.observe(lifecycleOwner, observer)
    }

    fun removeTokenObserver(observer: Observer<Boolean>) {
        tokenLiveData.removeObserver(observer)
    }

    private val networkLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    fun setNetworkState(isConnected: Boolean) {
        networkLiveData.postValue(isConnected)
    }

    fun observeNetwork(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        networkLiveData.observe(lifecycleOwner, observer)
    }

    fun removeNetworkObserver(observer: Observer<Boolean>) {
        networkLiveData.removeObserver(observer)
    }

    fun isNetworkConnected(): Boolean {
        // If no value is stored, the app is treated as connected.
        return networkLiveData.value ?: true
    }

    /**
     * Returns false and skips the callback while connected. When offline it calls blockFailed with
     * code -2 and the localized network message, then returns true. The message comes from
     * BaseBusinessApp.instance.
     */
    fun connectivityCheckFailed(blockFailed: ((code: Int, msg: String) -> Unit)?): Boolean {
        if (isNetworkConnected()) return false
        else blockFailed?.invoke(-2, BaseBusinessApp.instance.getString(R.string.please_check_network))
        return true
    }
}
