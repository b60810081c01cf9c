package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.normera.framework.app.GTConfig;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Activity act = SplashActivity.this;

        setContentView(R.layout.splash_activity);

        // Two nested 200 ms delays, so the guide (first launch) or MainActivity opens about 400 ms
        // after onCreate. finish keeps Back from returning here.
        new Handler().postDelayed(() -> new Handler().postDelayed(() -> {

            act.startActivity(new Intent(act, GTConfig.instance().getFirstLogin() ? UserHelpActivity.class : MainActivity.class));
            act.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            act.finish();

        }, 200), 200);
    }
}
