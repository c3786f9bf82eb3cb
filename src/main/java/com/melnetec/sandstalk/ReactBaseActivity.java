/*
 * Attaches this React Native activity to the context returned by LocalManageUtil.setLocal(newBase)
 * instead of the raw base context.
 */
package com.melnetec.sandstalk;

import android.content.Context;

import com.facebook.react.ReactActivity;
import com.obreno.basebusinesslib.utils.LocalManageUtil;

public class ReactBaseActivity extends ReactActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }
}
