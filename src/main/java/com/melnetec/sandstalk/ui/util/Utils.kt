/*
 * Turns durations in seconds into text: formatHms uses the 时/分/秒 suffixes, getCompleteTime goes
 * through the hour, minute and second string resource formats, and transfom gives zero-padded
 * HH:MM:SS.
 */
package com.melnetec.sandstalk.ui.util

import android.text.TextUtils
import com.melnetec.sandstalk.R
import com.obreno.baselib.BaseApplication

object Utils {

    fun formatHms(second: Int): String {

        var hour = 0
        var minute = 0
        var remain = second % 3600
        // Below one hour, minutes and seconds come straight from second, so 125 gives 0时2分5秒;
        // otherwise 3725 gives hour 1 and remain 125, so the result is 1时2分5秒.
        if (second < 3600) {
            minute = second / 60
            remain = second % 60
            if (remain == 0) {
                remain = 0
            }

        } else {
            hour = second / 3600

            if (remain != 0) {
                // A remainder under 60 keeps minute at 0, so 3630 gives 1时0分30秒.
                if (remain >= 60) {
                    minute = remain / 60
                    remain %= 60

                    if (remain == 0) {
                        remain = 0
                    }
                }
            } else {
                minute = 0
                remain = 0
            }
        }

        return "${hour}时" + "${minute}分" + "${remain}秒"
    }

    /**
     * 计算需要学习时间
     */
    fun getCompleteTime(time: Long): String {
        val hour: String
        val minute: String
        val second: String
        val buffer: StringBuffer = StringBuffer()
        // Each branch leaves the larger units empty so they are skipped below, but zero values
        // inside a branch still print: 3605 gives hour 1, minute 0 and second 5.
        when {
            time >= 3600 -> {            //2.剩余时间超过一个小时
                hour = (time / 3600).toString()
                minute = (time % 3600 / 60).toString()
                second = (time % 3600 % 60).toString()
            }
            time >= 60 -> {            //3.剩余时间超过一分钟
                hour = ""
                minute = (time / 60).toString()
                second = (time % 60).toString()
            }
            else -> {            //4.剩余时间少于一分钟
                hour = ""
                minute = ""
                second = time.toString()
            }
        }
        // The parts are appended in hour, minute, second order, each through its own resource
        // format with the part as the argument.
        if (!TextUtils.isEmpty(hour)) {           //5.判断是否需要显示小时分钟,需要就加入到拼接字符串中
            buffer.append(
                String.format(
                    BaseApplication.baseInstance.getString(R.string.need_study_hour),
                    hour
                )
            )
        }
        if (!TextUtils.isEmpty(minute)) {           //6.判断是否需要显示分钟，需要就加入到拼接字符串中
            buffer.append(
                String.format(
                    BaseApplication.baseInstance.getString(R.string.need_study_minute),
                    minute
                )
            )
        }
        if (!TextUtils.isEmpty(second)) {           //7.判断是否需要显示秒钟，需要就加入到拼接字符串中
            buffer.append(
                String.format(
                    BaseApplication.baseInstance.getString(R.string.need_study_second),
                    second
                )
            )
        }
        return buffer.toString()    //8.返回拼接好的字符创
    }



    //时间 转换 00:00:00

    fun transfom(time: Long):String{
        // For example, 3725 gives 01:02:05; hours of 100 or more print all their digits.
        val hour=time/60/60
        val minute=time%3600/60
        val second=time%3600%60
        return "${if(hour < 10) "0$hour" else "$hour"}:${if(minute < 10) "0$minute" else "$minute"}:${if(second < 10) "0$second" else "$second"}"
    }
}
