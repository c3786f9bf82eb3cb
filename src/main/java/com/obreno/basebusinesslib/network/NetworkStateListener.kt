/*
 * A single callback that is told whether the network is now connected.
 */
package com.obreno.basebusinesslib.network

interface NetworkStateListener {
    fun onNetworkConnected(isConnected: Boolean)
}
