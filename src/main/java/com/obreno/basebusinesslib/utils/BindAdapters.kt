/*
 * Data-binding adapter that applies an isChecked layout attribute to a CheckBox.
 */
package com.obreno.basebusinesslib.utils

import android.widget.CheckBox

import androidx.databinding.BindingAdapter

@BindingAdapter("isChecked")
fun CheckBox.setCheckedState(checked: Boolean) {
    isChecked = checked
}
