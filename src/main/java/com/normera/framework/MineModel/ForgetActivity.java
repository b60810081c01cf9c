/*
 * Runs a two-step password reset by email. getCode asks the server to send a code and, only on
 * response code 200, starts a two-minute countdown on the code label. verifyCode checks the email
 * and code and, on code 200, hides the first panel and shows the password panel. pwdReset sends
 * the new password together with the email and code that verifyCode stored in fields, and finishes
 * the activity on code 200. Two text watchers enable each step's button only while both of its
 * fields hold text, and showLoading/hideLoading share a single dialog field around each request.
 */
package com.normera.framework.MineModel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normera.framework.R;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.NetworkMonitor;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.uiview.CountDownTimerUtils;
import com.normera.framework.uiview.ToastPopWindow;
import com.normera.framework.LoadingDialog;
import com.normera.framework.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends Activity {

    @BindView(R.id.ll_01) LinearLayout mView1;
    @BindView(R.id.ll_02) LinearLayout mView2;
    @BindView(R.id.et_email) EditText mEmail;
    @BindView(R.id.et_code)  EditText mCode;
    @BindView(R.id.tv_getCode) TextView mCountDown;
    @BindView(R.id.btn_next) Button mbtnNext;
    @BindView(R.id.et_newPwd1) EditText mNewPwd1;
    @BindView(R.id.et_newPwd2) EditText mNewPwd2;
    @BindView(R.id.btn_reset) Button mBtnReset;

    /**
     * Built in onCreate over mCountDown with a 120000 ms total and 1000 ms ticks, and started only
     * after the server accepts a code request.
     */
    private CountDownTimerUtils downTimerUtils;

    /**
     * Holds the one loading dialog, or null when none is up; hideLoading resets it to null so the
     * next showLoading creates a fresh dialog.
     */
    private LoadingDialog mProgress;

    public HttpPresenter httpPresenter = new HttpPresenter();

    /**
     * EmailStr and CodeStr are written by getCode and verifyCode and read by pwdReset, which never
     * reads the email or code fields again, so a reset sends whatever the last verify step stored.
     */
    private String EmailStr;
    private String CodeStr;
    private String newPwd1;
    private String newPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Fills the @BindView fields; the timer and both watchers below dereference those fields,
        // so binding must happen first.
        ButterKnife.bind(this);
        // 2 * 60 * 1000 = 120000 ms with a 1000 ms interval, so 120 ticks.
        downTimerUtils = new CountDownTimerUtils(mCountDown, 2 * 60 * 1000, 1000);

        // One watcher is shared by the email and code fields and re-checks both on every change,
        // so clearing either field disables Next again.
        TextWatcher nextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // isEmpty looks at the raw text, so a field holding only spaces still enables the
                // button; verifyCode trims and rejects it later.
                if(!TextUtils.isEmpty(mEmail.getText()) && !TextUtils.isEmpty(mCode.getText())){
                    mbtnNext.setEnabled(true);
                    mbtnNext.setBackgroundResource(R.drawable.round_rectangle_bg);
                }else {
                    mbtnNext.setEnabled(false);
                    mbtnNext.setBackgroundResource(R.drawable.round_rectangle_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        mCode.addTextChangedListener(nextWatcher);
        mEmail.addTextChangedListener(nextWatcher);

        // Same scheme for the two password fields, driving the Reset button.
        TextWatcher resetWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(mNewPwd1.getText()) && !TextUtils.isEmpty(mNewPwd2.getText())){
                    mBtnReset.setEnabled(true);
                    mBtnReset.setBackgroundResource(R.drawable.round_rectangle_bg);
                }else {
                    mBtnReset.setEnabled(false);
                    mBtnReset.setBackgroundResource(R.drawable.round_rectangle_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        mNewPwd1.addTextChangedListener(resetWatcher);
        mNewPwd2.addTextChangedListener(resetWatcher);

    }

    /**
     * 关闭窗口
     */
    @OnClick(R.id.img_back)
    void closePage(){
        finish();
    }

    @OnClick(R.id.tv_getCode)
    void getCode(){
        // Returns with no toast from this method when there is no connection.
        if(!NetworkMonitor.hasNetWork(this)){
            return;
        }

        // The trimmed email is kept in the field; the format check below is given the field text
        // as typed.
        EmailStr = mEmail.getText().toString().trim();
        if(TextUtils.isEmpty(EmailStr)){
            showToast("邮箱不能为空");
            return;
        }
        if (!CommonUtils.checkEmail(mEmail.getText().toString())) {
            showToast("请输入正确的邮箱");
            return;
        }
        // Shown before the request; both callbacks call hideLoading, so the dialog closes on
        // success, failure and a JSON error.
        showLoading();
        httpPresenter.getForgetCodeInterface(this, getString(R.string.platform), EmailStr, getString(R.string.platformName), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Only code 200 starts the countdown; any other code shows the server's
                    // "message", and a missing key throws JSONException, whose message is shown
                    // instead.
                    if(200 == jsonObject.getInt("code")){
                        downTimerUtils.start();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    @OnClick(R.id.btn_next)
    void verifyCode(){
        if(!NetworkMonitor.hasNetWork(this)){
            return;
        }

        // Both values are stored in fields because pwdReset later sends them without reading the
        // views.
        EmailStr = mEmail.getText().toString().trim();
        CodeStr = mCode.getText().toString().trim();
        if(TextUtils.isEmpty(EmailStr)){
            showToast("邮箱不能为空");
            return;
        }

        if(TextUtils.isEmpty(CodeStr)){
            showToast("验证码不能为空");
            return;
        }

        if (!CommonUtils.checkEmail(mEmail.getText().toString())) {
            showToast("请输入正确的邮箱");
            return;
        }

        showLoading();

        httpPresenter.getForgetCheckCodeInterface(this, getString(R.string.platform), EmailStr, CodeStr, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if(200 == jsonObject.getInt("code")){
                        // The password panel only becomes visible here, so Reset can only be
                        // pressed after a code has been accepted.
                        mView1.setVisibility(View.GONE);
                        mView2.setVisibility(View.VISIBLE);
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });


    }

    @OnClick(R.id.btn_reset)
    void  pwdReset(){
        if(!NetworkMonitor.hasNetWork(this)){
            return;
        }

        // Both passwords are trimmed before comparing, so "abc " and "abc" count as equal and
        // "abc" is what is sent.
        newPwd1 = mNewPwd1.getText().toString().trim();
        newPwd2 = mNewPwd2.getText().toString().trim();
        if(newPwd1.equals(newPwd2)){
            // Sends EmailStr and CodeStr as left by verifyCode, plus the first new password.
            httpPresenter.getResetInterface(this, getString(R.string.platform), EmailStr, newPwd1, CodeStr, new ReqCallBack<Object>() {
                @Override
                public void onReqSuccess(Object result) {
                    hideLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        if(200 == jsonObject.getInt("code")){
                            // A successful reset closes this screen.
                            finish();
                        } else {
                            showToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast(e.getMessage());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    hideLoading();
                    showToast(errorMsg);
                }
            });
        } else {
            showToast("密码不一致，请重新输入");
        }
    }

    public void showLoading(){
        // A new dialog is made only when none exists or the old one is no longer showing, so
        // repeated calls during one request leave one dialog, made non-cancelable.
        if(null == mProgress || (!mProgress.isShowing())){
            mProgress = LoadingDialog.show(this, "", "");
            mProgress.setCancelable(false);
        }

    }
    public void hideLoading(){
        // The null check makes a second call do nothing, which the callbacks rely on.
        if(null != mProgress){
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * Each message gets its own ToastPopWindow anchored to this activity.
     */
    private void showToast(String str){
        new ToastPopWindow(this, str).show();
    }
}
