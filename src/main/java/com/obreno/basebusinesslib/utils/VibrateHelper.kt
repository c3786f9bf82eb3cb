/*
 * Vibrates once, for time milliseconds, at the default strength.
 */
package com.obreno.basebusinesslib.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

class VibrateHelper(context: Context) {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    fun vibrate(time: Long) {
        // A null service or a device without a vibrator makes the call do nothing.
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
