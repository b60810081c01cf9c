package com.normera.framework.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.net.URLDecoder;
import java.util.List;

public class WebPresenter {

    /**
     * Checks run in order and the first match wins, so a URL containing both "tel:" and ".jpg" is
     * dialed, not ignored. A null url matches no branch and reaches UrlToNewWeb, which also
     * returns false for null.
     */
    public boolean dealUrlOperate(Activity activity, String url) {

        if (url != null && url.contains("micrpayclient://")) {
            Intent intent = null;
            try {

                int index = url.indexOf("=");
                String encoded = url.substring(index + 1, url.length());
                String decoded = URLDecoder.decode(encoded, "UTF-8");
                Uri micUri = Uri.parse(decoded);
                intent = new Intent(Intent.ACTION_VIEW, micUri);

                // When at least one activity accepts the intent, the first result becomes the
                // explicit target; otherwise the intent is sent with the BROWSABLE category added.
                List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent,
                        PackageManager.GET_INTENT_FILTERS);

                /**
                 * 判断是否安装了可以匹配的应用
                 */
                if (infos != null && infos.size() > 0) {
                    //设置intent的Activity
                    intent.setClassName(infos.get(0).activityInfo.packageName, infos.get(0).activityInfo.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    //设置为浏览器可以打开
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    activity.startActivity(intent);
                }

            } catch (Exception e) {
                // Any failure in the block, including an ActivityNotFoundException from either
                // startActivity, falls back to openBrowser, which decodes the same text again; the
                // branch still returns true.
                e.printStackTrace();
                openBrowser(activity,url);
            }

            return true;
        } else if (url != null && url.contains("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        // 如果是图片，返回true不处理
        else if (url != null && url.contains(".jpg")) {
            return true;
        } else if (url != null && url.endsWith(".apk")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        }
        else if (url != null && (url.contains("platformapi/startapp"))) {
            try {
                // Clearing component and selector after parsing leaves the activity to be chosen
                // by intent filters alone, with BROWSABLE required; parse or launch failures are
                // logged and the URL still counts as handled.
                Intent intent  = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        else if (UrlToNewWeb(activity, url)) {
            return true;
        }

        return false;
    }




    /**
     * 判断是否要跳转新活动页面
     *
     * @param activity activity
     * @param url      url
     * @return true 跳转 false不跳转
     */
    public boolean UrlToNewWeb(Activity activity, String url) {
        // Only the presence of the substring matters; no navigation happens here, the caller acts
        // on the true result.
        if (url != null && url.contains("consulting=1")) {
            return true;
        }
        return false;
    }


    /**
     * 判断微信是否安装
     *
     * @param context
     * @return
     */
    public boolean isWeixinAvilible(Context context) {
        // Walks the full installed-package list for an exact package-name match; returns false
        // when the list is null or the name is absent.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void openBrowser(Activity activity,String url) {
        try {

            // Same decoding as in dealUrlOperate; if this launch also fails the exception is only
            // logged.
            int index = url.indexOf("=");
            String encoded = url.substring(index + 1, url.length());
            String decoded = URLDecoder.decode(encoded, "UTF-8");
            Uri micUri = Uri.parse(decoded);
            Intent intent = new Intent(Intent.ACTION_VIEW, micUri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
