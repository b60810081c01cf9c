/*
 * Profile tab: shows either a login prompt or the logged-in user's name, as GTConfig.isFromLogin
 * says, and routes row taps to feedback, login, about and web-page activities through
 * ActivityManager. Views and click handlers are wired by MineFragment_ViewBinding during
 * BaseFragment.onCreateView, before initView runs. The login state is applied in initView and
 * again in onResume, so coming back from the login screen refreshes it.
 */
package com.normera.framework.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.app.ActivityManager;
import com.normera.framework.app.GTConfig;
import com.normera.framework.app.UrlConfig;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.httpModel.NetworkMonitor;

/**
 * 文件名：MineFragment.java
 * 功能描述：个人信息界面
 */
public class MineFragment extends BaseFragment
{
	/**
	 * Bound to the layout; null again once the view is destroyed and the binding released.
	 */
	@BindView(R.id.img_head)
	ImageView mHeadIcon;

	@BindView(R.id.tv_login)
	TextView mLogin;

	@BindView(R.id.rl_feedback)
	RelativeLayout mFeedback;

	@BindView(R.id.rl_disclaimer)
	RelativeLayout mDislaimer;

	@BindView(R.id.rl_service)
	RelativeLayout mService;

	@BindView(R.id.rl_about)
	RelativeLayout mAbout;

	@BindView(R.id.tv_UserName)
	TextView mUserName;

	@Override
	public int getLayout()
	{
		return R.layout.frag_mine;
	}

	@Override
	public void initView(View view, LayoutInflater inflater)
	{
		super.initView(view, inflater);

		MainActivity.updateCurrentTab(this);
		setHomeTitle("我的");
		MainActivity.hideBack(true);

		// Exactly one of the login prompt and the user name is visible.
		if(GTConfig.instance().isFromLogin)
		{
			mLogin.setVisibility(View.GONE);
			mUserName.setVisibility(View.VISIBLE);
			mUserName.setText(GTConfig.instance().getLoginUserName());
		}
		else
		{
			mLogin.setVisibility(View.VISIBLE);
			mUserName.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.rl_feedback)
	void goFeedbackView()
	{
		// Feedback needs a login; otherwise the tap opens the login screen.
		if(GTConfig.instance().isFromLogin)
		{
			ActivityManager.showFeedbackActivity(getActivity());
		}
		else
		{
			ActivityManager.showLoginActivity(getActivity());
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Repeats the initView check because the login state can change while another activity is
		// in front.
		if(GTConfig.instance().isFromLogin)
		{
			mLogin.setVisibility(View.GONE);
			mUserName.setVisibility(View.VISIBLE);
			mUserName.setText(GTConfig.instance().getLoginUserName());
		}
		else
		{
			mLogin.setVisibility(View.VISIBLE);
			mUserName.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.rl_disclaimer)
	void goDisclaimerPage()
	{
		// Without a network the tap is silently ignored.
		if(!NetworkMonitor.hasNetWork(getActivity()))
		{
			return;
		}
		// The web page activity reads its address and title from these two keys of the
		// DataItemDetail.
		DataItemDetail data = new DataItemDetail();
		data.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, UrlConfig.disclaimer_url);
		data.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, "免责声明");
		ActivityManager.showWebPageActivity(getActivity(), data);
	}

	@OnClick(R.id.rl_service)
	void goServicePage()
	{
		// Same kind of web page request as the disclaimer, without the network check.
		DataItemDetail data = new DataItemDetail();
		data.setStringValue(GTConfig.CONFIG_TYPE_TYPE_URL_TAG, UrlConfig.disclaimer_url);
		data.setStringValue(GTConfig.CONFIG_TYPE_TITLE_TAG, "服务条款");
		ActivityManager.showWebPageActivity(getActivity(), data);
	}

	@OnClick(R.id.tv_login)
	void goLoginView()
	{
		ActivityManager.showLoginActivity(getActivity());
	}

	@OnClick(R.id.rl_about)
	void goAboutActivity()
	{
		ActivityManager.showAboutActivity(getActivity());
	}

	@Override
	public boolean showTabBar()
	{
		return true;
	}
}
