/*
 * Checks the typed text and posts it through HttpPresenter with the platform string resource and
 * the uid from GTConfig, showing the loading view while the request runs. The submit button routes
 * to this activity's onClick, which passes only that id on to submit. The reply arrives as JSON
 * text, and its code chooses between a success toast followed by finish and showing the server's
 * message.
 */
package com.normera.framework.MineModel;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.app.GTConfig;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.NetworkMonitor;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.uiview.CommonTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form: sends the text with the logged-in user's id and closes on success.
 */
public class FeedbackActivity extends BaseActivity {

    public HttpPresenter httpPresenter = new HttpPresenter();

    private EditText mContent;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initLayoutView() {
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle("意见反馈");
        mContent = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initViewData() {
        // nothing to load: the form starts empty
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    private void submit() {
        // Without a connection the method returns before any check or request, so this class shows
        // neither a toast nor the loading view.
        if (!NetworkMonitor.hasNetWork(this)) {
            return;
        }

        // Trimming means text of only spaces or line breaks counts as empty and is never sent.
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }

        showLoading();
        httpPresenter.getFeedbackInterface(this, getString(R.string.platform), content, GTConfig.instance().getUid(), new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The loading view is hidden before parsing, so it goes away whatever the reply
                // contains.
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int code = jsonObject.getInt("code");
                    // Both 200 and 0 count as success; any other code keeps the screen open and
                    // shows the reply's message field.
                    if (code == 200 || code == 0) {
                        // A system toast, because a popup of this screen would close with it.
                        Toast.makeText(getApplicationContext(), "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no int code, only logs the trace and leaves
                    // the form open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }
}
