/*
 * Callbacks that a screen implements to observe a LiveData of UiState values and react to its
 * loading, normal and ready phases.
 */
package com.obreno.basebusinesslib.base

import androidx.lifecycle.LiveData

interface UiStateListener<STATE : UiState> {

    /**渲染视图View*/
    fun _subscribeUi(stateLiveData: LiveData<STATE>)

    /**
     * 预加载
     */
    fun subscribeUi()

    /**
     * 加载完成
     */
    fun onReady()

    /**
     * 正常加载
     */
    fun onNormal()

    /**
     * 全屏加载中
     */
    fun onLoading()



}
