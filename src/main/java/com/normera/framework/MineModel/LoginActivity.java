/*
 * Hosts the login and registration tabs. The tab bar callback switches between the two fragments,
 * and login is shown first. Each switch first looks up the existing fragment by its tag and
 * creates and adds one only when none is found. Releasing the back key finishes the activity.
 */
package com.normera.framework.MineModel;

import android.view.KeyEvent;

import butterknife.BindView;

import com.normera.framework.R;
import com.normera.framework.app.BaseActivity;
import com.normera.framework.app.FragmentsManagerUtil;
import com.normera.framework.uiview.TwoTitleChangeView;

public class LoginActivity extends BaseActivity {

  /**
   * These strings serve as the fragment tags for lookup and adding; they are public static and not
   * final.
   */
  public static String TAB_CODE_LOGIN_TAG = "TAB_CODE_LOGIN_TAG";
  public static String TAB_REGISTER_TAG = "TAB_REGISTER_TAG";

  private loginFragment mLoginFragment;
  private registerFragment mRegisterFragment;

  @BindView(R.id.tabBar)
  TwoTitleChangeView tabBar;

  @Override
  protected int getLayoutView() {
    return R.layout.login_regist_layout;
  }

  @Override
  protected void initLayoutView() {
    // The callback receives the ID of the title that was tapped; any other ID is ignored.
    tabBar.setBtnClickListener((int resId) -> {
        if (resId == R.id.tv_login) {
          showLoginFragment();
        } else if (resId == R.id.tv_register) {
          showRegisterFragment();
        }
      });
  }

  @Override
  protected void initViewData() {
    showLoginFragment();
  }

  private void showLoginFragment() {
    // mCurrentTag comes from BaseActivity and is set before the lookup, so the fragment is found
    // or added under this tag.
    mCurrentTag = TAB_CODE_LOGIN_TAG;
    // Reusing a fragment found by tag keeps a second login fragment from being added; the cast
    // assumes this tag only ever holds a loginFragment.
    mLoginFragment = (loginFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
    if(mLoginFragment == null) {
      mLoginFragment = loginFragment.newInstance();
      FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mLoginFragment, mCurrentTag);
    }
    showFragment(mLoginFragment);
  }

  private void showRegisterFragment(){
    mCurrentTag = TAB_REGISTER_TAG;
    mRegisterFragment = (registerFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
    if(mRegisterFragment == null) {
      mRegisterFragment = registerFragment.newInstance();
      FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mRegisterFragment, mCurrentTag);
    }
    showFragment(mRegisterFragment);
  }


  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back is handled on key-up and returns true so the superclass does not handle it as well.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      finish();
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }
}
