/*
 * Static helpers that start the app's screens from a given activity. showMainActivity and
 * showUserHelpActivity also finish the caller, which takes it off the back stack. The others stack
 * the new screen on top of the caller. Only showWebPageActivity passes data, a DataItemDetail in
 * the "mItem" extra.
 */
package com.normera.framework.app;

import android.app.Activity;
import android.content.Intent;

import com.normera.framework.MainActivity;
import com.normera.framework.MineModel.AboutActivity;
import com.normera.framework.MineModel.FeedbackActivity;
import com.normera.framework.MineModel.ForgetActivity;
import com.normera.framework.MineModel.LoginActivity;
import com.normera.framework.UserHelpActivity;
import com.normera.framework.datamodel.DataItemDetail;
import com.normera.framework.webviewmodel.WebPageActivity;

public class ActivityManager {
    /**
     * startActivity comes before finish, so the main screen is launched before the caller closes.
     */
    public static void showMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showUserHelpActivity(Activity activity) {
        Intent intent = new Intent(activity, UserHelpActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }


    public static void showAboutActivity(Activity activity) {
        Intent it = new Intent(activity, AboutActivity.class);
        activity.startActivity(it);
    }

    public static void showFeedbackActivity(Activity activity) {
        Intent it = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(it);
    }

    public static void showWebPageActivity(Activity activity, DataItemDetail dataInfo) {
        Intent it = new Intent(activity, WebPageActivity.class);
        // Passing this object as an extra requires DataItemDetail to be Serializable or
        // Parcelable, and WebPageActivity must read the same "mItem" key.
        it.putExtra("mItem", dataInfo);
        activity.startActivity(it);
    }

    /**
     * 打开忘记密码的界面
     */
    public static void showFrogetActivity(Activity activity){
        Intent it = new Intent(activity, ForgetActivity.class);
        activity.startActivity(it);
    }
}
