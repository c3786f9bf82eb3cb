/*
 * Callback that receives the data item bound to a clicked list row.
 */
package com.obreno.basebusinesslib.publicbiz

interface OnBindingItemClickListener<T> {
    fun onItemClick(data: T)
}
