/*
 * Provides the email-and-password login form. login checks the network, the email format and that
 * neither field is empty. It then requests the user info, and on code 200 copies the response into
 * mItem, reads its "id", stores the login flag, the credentials and the id in GTConfig, and
 * finishes the host activity. The forget link opens the password-reset screen.
 */
package com.normera.framework.MineModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.PushMsgTabFragment;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.datamodel.JsonUtil;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.NetworkMonitor;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class loginFragment extends PushMsgTabFragment {

    public HttpPresenter httpPresenter = new HttpPresenter();

    @BindView(R.id.et_email) EditText mEmail;
    @BindView(R.id.et_pwd) EditText mPWD;

    private String Emailstr;
    private String PWDstr;

    /**
     * Reused for each successful login as the target that JsonUtil fills from the response.
     */
    private DataItemDetail mItem = new DataItemDetail();

    /**
     * Attaches an empty arguments Bundle; no values are passed in.
     */
    public static loginFragment newInstance(){
        loginFragment mFragment = new loginFragment();
        Bundle args = new Bundle();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }

    @OnClick(R.id.btn_login)
    void login(){
        // Uses the host activity as the context and returns silently when there is no connection.
        if(!NetworkMonitor.hasNetWork(getActivity())){
            return;
        }

        Emailstr = mEmail.getText().toString().trim();
        PWDstr = mPWD.getText().toString().trim();

        // The format check runs before the emptiness check, so an empty email gets whatever result
        // checkEmail gives for empty input; an empty password with a valid email reaches the
        // second message.
        if (!CommonUtils.checkEmail(Emailstr)) {
            showToastPopWindow("请输入正确的邮箱");
            return;
        }

        if(TextUtils.isEmpty(Emailstr) || TextUtils.isEmpty(PWDstr)){
            showToastPopWindow("账号或密码不能为空");
            return;
        }

        showLoading();
        httpPresenter.getUserInfo(getActivity(), getString(R.string.platform), Emailstr, PWDstr, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if(200 == jsonObject.getInt("code")){
                        // The response fields are copied into mItem so that "id" can be read from
                        // it below.
                        JsonUtil.toDataItemDetail(mItem, jsonObject);
                        String id = mItem.getString("id");
                        // The flag is set and the email, password and id are saved before the
                        // activity closes, so the screen shown next can read them.
                        GTConfig.instance().isFromLogin = true;
                        GTConfig.instance().saveLoginName(Emailstr, PWDstr);
                        GTConfig.instance().saveUId(id);
                        // The response may arrive after the fragment has detached, when
                        // getActivity() returns null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        showToastPopWindow(jsonObject.getString("message"));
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

    @OnClick(R.id.tv_forget)
    void goForgetActivity(){
        // Passes the host activity to ActivityManager.showFrogetActivity.
        ActivityManager.showFrogetActivity(getActivity());
    }

}
