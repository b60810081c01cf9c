/*
 * Process-wide settings store over a private SharedPreferences file. instance() returns the
 * singleton and opens the preferences from the application context when they are not yet open, so
 * getters and setters reached through it find mSysPreferences set. The login flag and user id are
 * kept under keys suffixed with the saved login name. saveLoginName must therefore run before
 * saveIsLogin or saveUId, and changing the name makes earlier values invisible to the getters. The
 * remaining static fields hold values in memory only.
 */
package com.normera.framework.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.normera.framework.SloanApp;
import com.normera.framework.util.Logger;

public class GTConfig {
    private static final String PREFERENCE_NAME = "Demo_Package";

    private static final String IS_USER_LOGIN = "IsUserLogin";

    private static final String LOGIN_USER_NAME = "LoginUserName";

    private static final String LOGIN_USER_PASSWORD = "LoginUserPassword";

    private static final String USER_UID = "userUId";

    private static final String USER_FIRST_LOGIN = "USER_FRIST_LOGIN";

    private static GTConfig mOwnConfig = new GTConfig();

    /**
     * In memory only; it resets to false when the process restarts.
     */
    public boolean isFromLogin = false;

    public static String CONFIG_TYPE_TITLE_TAG = "title";
    public static String CONFIG_TYPE_TYPE_URL_TAG = "url";

    public static boolean isAuditType = false;
    public static boolean isCodeAgain = false;

    public static String firstUrl;
    public static String secondUrl;
    public static String thirdUrl;

    private SharedPreferences mSysPreferences = null;

    public static GTConfig instance() {
        if (mOwnConfig == null) {
            mOwnConfig = new GTConfig();
            Logger.i("新建GTConfig对象！");
        }

        // Opens the preferences lazily from SloanApp.getApp(), so callers never need to call
        // readPreference themselves.
        if (mOwnConfig.mSysPreferences == null) {
            mOwnConfig.readPreference(SloanApp.getApp());
        }

        return mOwnConfig;
    }

    public SharedPreferences readPreference(Context context) {
        mSysPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        return mSysPreferences;
    }

    /**
     * Only the name is written; the password parameter is not stored, and any entry under the
     * password key is removed.
     */
    public void saveLoginName(String userName, String password){
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(LOGIN_USER_NAME, userName);
        editor.remove(LOGIN_USER_PASSWORD);
        editor.apply();
    }

    public String getLoginUserName(){

        return mSysPreferences.getString(LOGIN_USER_NAME, "");
    }

    public void saveIsLogin(boolean isLogin){
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putBoolean(IS_USER_LOGIN + getLoginUserName(), isLogin);
        editor.apply();
    }

    public boolean getIsLogin(){

        return mSysPreferences.getBoolean(IS_USER_LOGIN + getLoginUserName(), false);
    }

    public void saveUId(String uid){
        SharedPreferences.Editor editor = mSysPreferences.edit();
        editor.putString(USER_UID + getLoginUserName(), uid);
        editor.apply();
    }

    public String getUid(){

        return mSysPreferences.getString(USER_UID + getLoginUserName(), "");
    }

    /**
     * 返回是否是首次进入应用*/
    public boolean getFirstLogin(){
        // Defaults to true, so a fresh install reports a first entry until setFirstLogin(false) is
        // called. The key has no user suffix, so the flag is shared by all users.
        return mSysPreferences.getBoolean(USER_FIRST_LOGIN, true);
    }

    /**
     * 设置是否第一次进入*/
    public void setFirstLogin(boolean first){
        mSysPreferences.edit().putBoolean(USER_FIRST_LOGIN, first).apply();
    }
}
