/*
 * Handles uncaught exceptions by scheduling MainActivity to relaunch half a second later through
 * AlarmManager, then finishing the given activity and ending the process with exit status 2. If
 * any step throws, it only prints that stack trace and returns.
 */
package com.melnetec.sandstalk.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melnetec.sandstalk.MainActivity;
import com.melnetec.sandstalk.MainApplication;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultUEH;
    Activity activity;
    public DefaultExceptionHandler(Activity activity) {
        this.activity=activity;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // The combined flags start MainActivity in a fresh task with any existing activity
            // stack cleared, so the relaunch does not return to the crashed screens.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent restartIntent = PendingIntent.getActivity(MainApplication.getInstance(), 0, intent,
                    intent.getFlags());
            AlarmManager mgr = (AlarmManager) MainApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 500毫秒后重启应用
            activity.finish();
            // Ending the process here means the alarm-scheduled intent starts a new process;
            // nothing after this line runs.
            System.exit(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
