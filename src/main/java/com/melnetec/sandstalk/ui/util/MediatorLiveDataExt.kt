/*
 * Builds a MediatorLiveData that reruns onChanged whenever any given source changes and posts the
 * result, so values reach observers asynchronously on the main thread.
 */
package com.melnetec.sandstalk.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * 扩展类,支持同时监听多个liveData改变
 * @param liveData 需要监听的liveData
 * @param onChanged 事件监听
 */
fun <T> mediatorLiveData(vararg liveData: LiveData<*>, onChanged: () -> T): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        liveData.forEach {
            addSource(it) {
                this.postValue(onChanged.invoke())
            }
        }
    }
}
