package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.normera.framework.app.GTConfig;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Activity act = SplashActivity.this;

        setContentView(R.layout.splash_activity);

        // Two nested 200 ms delays, so the guide (first launch) or MainActivity opens about 400 ms
        // after onCreate. finish keeps Back from returning here.
        final Runnable open = () -> new Handler().postDelayed(() -> new Handler().postDelayed(() -> {

            act.startActivity(new Intent(act, GTConfig.instance().getFirstLogin() ? UserHelpActivity.class : MainActivity.class));
            act.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            act.finish();

        }, 200), 200);

        if (!GTConfig.instance().getFirstLogin()) {
            open.run();
            return;
        }
        // On the first launch the delays start once the startup config has answered, which gives
        // the guide its image URLs; a failed request leaves them unset.
        new HttpPresenter().getLaunchAPPInfo(act, "android", new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        GTConfig.firstUrl = data.optString("firstUrl");
                        GTConfig.secondUrl = data.optString("secondUrl");
                        GTConfig.thirdUrl = data.optString("thirdUrl");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                open.run();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                open.run();
            }
        });
    }
}
