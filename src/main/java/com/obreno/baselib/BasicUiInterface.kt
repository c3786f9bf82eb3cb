/*
 * Contract for screens: a layout id, UI setup, a screen event and an optional ViewModel factory.
 */
package com.obreno.baselib

import androidx.lifecycle.ViewModelProvider

interface BasicUiInterface {

    fun layoutId(): Int
    fun setupUi()
    fun sendScreenEvent()
    fun customFactory(): ViewModelProvider.Factory?
}
