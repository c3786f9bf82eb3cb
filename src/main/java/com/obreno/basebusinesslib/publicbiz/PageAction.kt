/*
 * Lets a page expose a single back-navigation action to its callers.
 */
package com.obreno.basebusinesslib.publicbiz

interface PageAction {
    fun goBack()
}
