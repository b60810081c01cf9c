/*
 * Drives a registration screen with two requests. A get-code tap sends the trimmed email to the
 * code endpoint and, when the reply's code is 200, starts a two-minute countdown handed the
 * get-code TextView. A register tap checks the inputs and posts email, password and code; on a 200
 * reply the user id and email are written to GTConfig, isFromLogin is set and the host activity is
 * finished. Both requests show the loading dialog first and hide it in either callback. A non-200
 * reply, a transport error or a JSON parse error each end in a toast.
 */
package com.normera.framework.MineModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.PushMsgTabFragment;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.uiview.CountDownTimerUtils;
import com.normera.framework.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class registerFragment extends PushMsgTabFragment {
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.rb_consent)
    RadioButton rbConsent;
    //定义HttpPresenter
    public HttpPresenter httpPresenter = new HttpPresenter();
    /**
     * Reused across registrations: each successful reply is merged into this same object by
     * JsonUtil before the id is read from it.
     */
    private DataItemDetail mItem = new DataItemDetail();
    /**
     * Snapshots of the trimmed inputs, refreshed on every tap. The register success callback saves
     * mEmailStr and mPwdStr from these fields, so a get-code tap with a different email while
     * registration is pending changes the email that gets saved.
     */
    private String mEmailStr;
    private String mPwdStr;
    private String mCodeStr;
    private CountDownTimerUtils downTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.register_layout;
    }

    /**
     * The arguments Bundle is empty; it only ensures getArguments() is non-null for this fragment.
     */
    public static registerFragment newInstance() {
        registerFragment fragment = new registerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayoutView() {

    }

    /**
     * Builds the countdown with 120 * 1000 ms total and 1000 ms ticks, i.e. 120 ticks.
     * setTvGetCode calls start() on it, so this must have run before a get-code reply arrives.
     */
    @Override
    protected void initViewData() {
        //初始化定时器类
        downTimerUtils = new CountDownTimerUtils(tvGetCode, 120 * 1000, 1000);
    }

    //获取验证码
    @OnClick(R.id.tv_getCode)
    void setTvGetCode(){
        // Only the email is needed to request a code. An empty value after trimming stops with a
        // toast and sends nothing; the format is not checked here, unlike on register.
        mEmailStr = etEmail.getText().toString().trim();

        if (TextUtils.isEmpty(mEmailStr)){
            showToastPopWindow("邮箱不能为空");
            return;
        }

        showLoading();
        // The platform and platformName string resources go with the email. The reply is read as
        // JSON text through result.toString().
        httpPresenter.getCodeInterface(getActivity(), getString(R.string.platform), mEmailStr, getString(R.string.platformName), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Loading is hidden before parsing, so a malformed reply cannot leave the dialog
                // up. A JSONException is printed and its message shown.
                hideLoading();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // Only code 200 starts the countdown; any other code shows the server's
                    // message instead. A missing code or message key throws JSONException, which
                    // the catch below turns into a toast.
                    if (object.getInt("code") == 200){
                        //计时器开始倒计时
                        downTimerUtils.start();
                    }else {
                        showToastPopWindow(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastPopWindow(e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToastPopWindow(errorMsg);
            }
        });
    }

    /**
     * Runs only after all checks pass; the first failing check shows its toast and returns.
     */
    @OnClick(R.id.btn_register)
    public void onViewClicked() {
        mEmailStr = etEmail.getText().toString().trim();
        mPwdStr = etPwd.getText().toString().trim();
        mCodeStr = etCode.getText().toString().trim();

        // Checks run in a fixed order: empty email, empty password, empty code, email format
        // through CommonUtils.checkEmail, then the consent button. So an empty field is reported
        // before a badly formed email.
        if (TextUtils.isEmpty(mEmailStr)){
            showToastPopWindow("邮箱不能为空");
            return;
        }

        if (TextUtils.isEmpty(mPwdStr)){
            showToastPopWindow("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(mCodeStr)){
            showToastPopWindow("验证码不能为空");
            return;
        }

        if (!CommonUtils.checkEmail(mEmailStr)){
            showToastPopWindow("请输入正确的邮箱");
            return;
        }

        if (!rbConsent.isChecked()){
            showToastPopWindow("您未勾选 已阅读并同意服务条款");
            return;
        }

        //注册接口
        showLoading();
        // The trimmed password is sent with the email and code; unlike the get-code call,
        // platformName is not sent.
        httpPresenter.registeredInterface(getActivity(), getString(R.string.platform), mEmailStr, mPwdStr, mCodeStr, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    if (object.getInt("code") == 200){
                        // The whole reply object is copied into mItem, and the user id is taken
                        // from its "id" entry.
                        JsonUtil.toDataItemDetail(mItem, object);
                        String uid = mItem.getString("id");
                        // The id, the isFromLogin flag and the email are all recorded before the
                        // host activity is finished; the id after the email, which keys it.
                        GTConfig.instance().isFromLogin = true;
                        GTConfig.instance().saveLoginName(mEmailStr, mPwdStr);
                        GTConfig.instance().saveUId(uid);
                        // getActivity() is null if the fragment was detached while the request was
                        // in flight. The settings above are saved either way; only the finish is
                        // skipped.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }else {
                        showToastPopWindow(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastPopWindow(e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToastPopWindow(errorMsg);
            }
        });
    }


    //服务协议
    @OnClick(R.id.tv_register)
    void registerXieYi(){
        // Opens the in-app web page on the disclaimer URL with a title, both passed under
        // GTConfig's url and title keys inside a DataItemDetail.
        DataItemDetail dataInfo = new DataItemDetail();
        dataInfo.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, UrlConfig.disclaimer_url);
        dataInfo.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, "注册协议");
        ActivityManager.showWebPageActivity(getActivity(), dataInfo);
    }
}
