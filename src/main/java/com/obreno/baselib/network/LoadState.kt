/*
 * Loading, success or failure state with a mutable code and message; the code defaults are 0, 1
 * and -1, and toString prints them like "Loading ->0 loading".
 */
package com.obreno.baselib.network

sealed class LoadState(var code:Int = 0, var msg:String) {
    class Loading(code: Int=0, msg: String="loading"): LoadState(code, msg)
    class Succeed(code: Int=1, msg: String="succeed"): LoadState(code, msg)
    class Failed(code: Int=-1, msg: String="failed"): LoadState(code, msg)

    override fun toString(): String {
        return "${javaClass.simpleName} ->$code $msg"
    }

}
