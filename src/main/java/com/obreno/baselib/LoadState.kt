/*
 * Sealed set of three request states, each with a mutable code and message. The defaults are 0 for
 * loading, 1 for succeed and -1 for failed, and each prints as "Name ->code msg".
 */
package com.obreno.baselib

sealed class LoadState(var code: Int = 0, var msg: String) {
    class Loading(code: Int = 0, msg: String = "loading") :
        LoadState(code, msg)

    class Succeed(code: Int = 1, msg: String = "succeed") :
        LoadState(code, msg)

    class Failed(code: Int = -1, msg: String = "failed") :
        LoadState(code, msg)


    override fun toString(): String {
        return "${this.javaClass.simpleName} ->${this.code} ${this.msg}"
    }

}
