/*
 * Callback for editable rows: checkbox toggles with the row position, and deletes.
 */
package com.obreno.basebusinesslib.publicbiz

interface OnBindingItemEditListener<T> {
    fun onItemCheckedChanged(data: T, isChecked: Boolean, position: Int)
    fun onItemDelete(data: T)
}
