package com.melnetec.sandstalk.view

import android.app.Dialog
import android.content.Context
import android.view.Window

/** A dialog without a title bar. */
class MyDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
