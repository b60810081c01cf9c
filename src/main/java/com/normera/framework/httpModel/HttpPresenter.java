/*
 * Turns each server endpoint of the app into one method that gathers its inputs, starts an
 * asynchronous request through RequestManager and returns at once. Inputs reach the server in one
 * of two ways: as keys in the shared paramaters map, or as text joined onto a base url taken from
 * UrlConfig or written inline. The first-launch, login, register, code, reset and feedback methods
 * call requestPostByAsyn; every other method calls requestGetByAsyn. In each method an anonymous
 * ReqCallBack logs the result or error text under a Chinese label and then passes it unchanged to
 * the caller's callBack. The map is the one piece of state the methods share, so the order in
 * which callers fill and clear it matters.
 */
package com.normera.framework.httpModel;

import android.app.Activity;

import com.normera.framework.app.UrlConfig;
import com.normera.framework.util.ChannelUtil;
import com.normera.framework.util.CommonUtils;
import com.normera.framework.util.DeviceUtil;
import com.normera.framework.util.Logger;

import java.util.HashMap;

/**
 * Builds the parameters for each server endpoint, logs them, and hands the request to
 * RequestManager. Every public method returns before any response. The result or error reaches the
 * given callBack later, after it is logged here. Methods that set parameters put them into one
 * shared map and empty it once their request is built, so each request carries only its own.
 */
public class HttpPresenter extends BasePresenter {
    /**
     * The one parameter map shared by every request method of this presenter. RequestManager reads
     * it while building the request, so a method that puts keys clears the map right after that,
     * and no key goes out with a later request from the same instance. It is a raw,
     * unsynchronized HashMap, so values of any type go in (Integer for page, category and type,
     * String elsewhere), and methods that write to it should not run at the same time on
     * different threads.
     */
    HashMap paramaters = new HashMap();

    // 日志用的参数副本，密码已隐藏
    private String paramatersForLog() {
        // The copy is a shallow HashMap copy, so replacing the password in it never changes the
        // value RequestManager sends. With username=a and password=x, the log shows password=***
        // while paramaters still holds x.
        HashMap copy = new HashMap(paramaters);
        // Only the key spelled exactly password is masked. Every other key, including code and
        // email, appears in the log as given.
        if (copy.containsKey("password")) {
            copy.put("password", "***");
        }
        // HashMap.toString renders {key=value, ...} in hash order, not insertion order, so a
        // logged map may list its keys in a different order from the puts above.
        return copy.toString();
    }

    /**
     * 启动获取跳转页面
     */
    public void getLaunchAPPInfo(Activity activity, String appType, final ReqCallBack<Object> callBack) {
        // The url comes from UrlConfig. The four keys below are written into the shared map before
        // the request starts, so they go out with this GET.
        String url1 = UrlConfig.launchApp_url;
        // A new ChannelUtil is made on each call and is used only for the channel lookup, which is
        // given this activity.
        ChannelUtil channelUtil = new ChannelUtil();

        paramaters.put("appType", appType);
        // deviceId comes from CommonUtils.getUniquePsuedoID, the same source getFirstAppTime uses
        // for its own deviceId key.
        paramaters.put("deviceId", CommonUtils.getUniquePsuedoID());
        paramaters.put("channel", channelUtil.getChannel(activity));
        // version is the app version name, read through DeviceUtil's shared instance with this
        // activity.
        paramaters.put("version", DeviceUtil.instance().appVersionName(activity));
        Logger.i("ZH--一键替换的 url1-=-  ：" + url1);
        // None of these four keys is password, so paramatersForLog prints the map in full here.
        Logger.i("ZH--一键替换的 paramaters：：" + paramatersForLog());

        // Sent as GET, while getFirstAppTime posts a similar set of device fields.
        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            // Each success handler in this class calls result.toString() for its log before
            // forwarding, so a result reaches callBack only if it is non-null.
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--一键替换的 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            // This failure handler forwards without a null check. The account methods further down
            // check callBack for null before forwarding a failure.
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--一键替换的 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Runs as soon as requestGetByAsyn returns, which is before any response. The next call on
        // this presenter therefore starts with an empty map.
        paramaters.clear();
    }

    /**
     * 首次启动APP
     */
    public void getFirstAppTime(Activity activity, String appName, final ReqCallBack<Object> callBack) {
        // appName takes the place of appType. deviceId, channel and version are gathered exactly
        // as in getLaunchAPPInfo.
        String url1 = UrlConfig.firstLaunchAPP;
        ChannelUtil channelUtil = new ChannelUtil();
        paramaters.put("deviceId", CommonUtils.getUniquePsuedoID());
        paramaters.put("appName", appName);
        paramaters.put("channel", channelUtil.getChannel(activity));
        paramaters.put("version", DeviceUtil.instance().appVersionName(activity));
        // The map is logged before the url, the reverse of getLaunchAPPInfo. Both lines only go to
        // Logger and do not affect the request.
        Logger.i("ZH--第一次设置时间：：" + paramatersForLog());
        Logger.i("ZH--第一次设置时间 url1-=-  ：" + url1);
        // The POST variant is called with the same three arguments (url, map, wrapper callback) as
        // the GET calls elsewhere in this class.
        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--第一次设置时间 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The error text is logged and forwarded unchanged. The caller decides how to show
                // it.
                Logger.i("ZH--第一次设置时间 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // The map is emptied straight after requestPostByAsyn returns, whether or not the server
        // has answered yet.
        paramaters.clear();
    }

    /**
     * 登陆 接口
     */
    public void getUserInfo(Activity activity,String platform, String username, String password,
                            final ReqCallBack<Object> callBack) {
        // Login: platform, username and password are posted as given, with no trimming or empty
        // check in this method.
        String url1 = UrlConfig.login_url;

        paramaters.put("platform", platform);
        paramaters.put("username", username);
        // The password goes into the shared map as given. It is masked only in the log line below.
        paramaters.put("password", password);
        Logger.i("ZH--用户信息 url1-=-  ：" + url1);
        // In this line paramatersForLog shows *** in place of the password value. platform and
        // username are logged as given.
        Logger.i("ZH--用户信息 paramaters：：" + paramatersForLog());

        // POST, like the other account methods. The wrapper below forwards the server's result
        // Object without parsing it.
        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--用户信息获取 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--用户信息获取 失败：" + errorMsg.toString());
                // A null callBack is tolerated only on this failure path. onReqSuccess above calls
                // callBack directly, so a caller must pass one to receive a login result.
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Clearing here also removes the password from the shared map once the request call has
        // returned.
        paramaters.clear();
    }

    /**
     * 注册接口
     */
    public void registeredInterface(Activity activity,String platform, String username, String password,
                                    String code, final ReqCallBack<Object> callBack) {
        // Register posts four keys: the three login keys plus code.
        String url1 = UrlConfig.register_url;

        paramaters.put("platform", platform);
        paramaters.put("username", username);
        paramaters.put("password", password);
        paramaters.put("code", code);
        Logger.i("ZH--注册 url1-=-  ：" + url1);
        // Only password is masked in this log line. The code value is printed as given.
        Logger.i("ZH--注册信息 paramaters：：" + paramatersForLog());

        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--注册信息获取 成功：" + result.toString());
                // The success result is forwarded as the raw Object from RequestManager. Any
                // parsing happens in the caller.
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--注册信息获取 失败：" + errorMsg.toString());
                // As in getUserInfo, the failure is forwarded only when callBack is non-null, so
                // with a null callBack it appears only in the log.
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Clearing keeps code and password from going out with a later request from this
        // presenter.
        paramaters.clear();
    }

    /**
     * 验证码接口
     */
    public void getCodeInterface(Activity activity,String platform, String email, String platformName,
                                 final ReqCallBack<Object> callBack) {
        // Posts platform, email and platformName. getForgetCodeInterface sends these same three
        // keys to forget_get_code instead of get_code.
        String url1 = UrlConfig.get_code;

        paramaters.put("platform", platform);
        paramaters.put("email", email);
        paramaters.put("platformName", platformName);
        Logger.i("ZH--获取验证码 url1-=-  ：" + url1);
        // None of these keys is password, so the log shows email in full.
        Logger.i("ZH--获取验证码信息 paramaters：：" + paramatersForLog());

        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--获取验证码 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--获取验证码 失败：" + errorMsg.toString());

                // A null callBack turns the failure into a log line only. The success path has no
                // such check.
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Emptied once the POST is started, like the other methods that put keys.
        paramaters.clear();
    }

    /**
     * 忘记密码后获取验证码接口
     */
    public void getForgetCodeInterface(Activity activity,String platform, String email, String platformName,
                                       final ReqCallBack<Object> callBack) {
        // Only the url differs from getCodeInterface. The keys, log labels and callback handling
        // are identical, so log lines from the two methods share the same labels.
        String url1 = UrlConfig.forget_get_code;

        paramaters.put("platform", platform);
        paramaters.put("email", email);
        paramaters.put("platformName", platformName);
        // This label is the same one getCodeInterface uses, so the url printed here is what tells
        // the two apart in the log.
        Logger.i("ZH--获取验证码 url1-=-  ：" + url1);
        Logger.i("ZH--获取验证码信息 paramaters：：" + paramatersForLog());

        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--获取验证码 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--获取验证码 失败：" + errorMsg.toString());
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Emptied after the call, so email and platformName do not leak into the next request.
        paramaters.clear();
    }

    /**
     * 忘记密码后验证的验证码接口
     */
    public void getForgetCheckCodeInterface(Activity activity,String platform, String email, String code,
                                            final ReqCallBack<Object> callBack) {
        // Posts email and code under the same key names the other account calls use, with no
        // password key.
        String url1 = UrlConfig.forget_url;

        paramaters.put("platform", platform);
        paramaters.put("email", email);
        paramaters.put("code", code);
        Logger.i("ZH--忘记密码验证验证码 url1-=-  ：" + url1);
        // Neither email nor code is masked here, since neither key is password.
        Logger.i("ZH--忘记密码验证验证码 paramaters：：" + paramatersForLog());

        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--忘记密码验证验证码 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--忘记密码验证验证码 失败：" + errorMsg.toString());
                if (callBack != null) {
                    // The null guard matches the other account failure handlers.
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Emptied once the POST has been handed off.
        paramaters.clear();
    }

    /**
     * 重置密码接口
     */
    public void getResetInterface(Activity activity,String platform, String username, String password,
                                  String code, final ReqCallBack<Object> callBack) {
        // Posts the same four keys as registeredInterface (platform, username, password, code), to
        // reset_url.
        String url1 = UrlConfig.reset_url;

        paramaters.put("platform", platform);
        paramaters.put("username", username);
        paramaters.put("password", password);
        paramaters.put("code", code);
        Logger.i("ZH--重置密码 url1-=-  ：" + url1);
        // The log masks password and prints code and username as given.
        Logger.i("ZH--重置密码信息 paramaters：：" + paramatersForLog());

        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--重置密码 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--重置密码 失败：" + errorMsg.toString());
                // A failure with a null callBack is only logged.
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Clearing drops the new password from the shared map after the call returns.
        paramaters.clear();
    }

    /**
     * 反馈意见接口
     */
    public void getFeedbackInterface(Activity activity,String platform, String content, String uid,
                                     final ReqCallBack<Object> callBack) {
        // content and uid are posted as given. The full feedback text appears in the log line
        // below.
        String url1 = UrlConfig.feedback_url;

        paramaters.put("platform", platform);
        paramaters.put("content", content);
        paramaters.put("uid", uid);
        Logger.i("ZH--意见反馈 url1-=-  ：" + url1);
        // The feedback content is logged in full, because paramatersForLog masks only the password
        // key.
        Logger.i("ZH--意见反馈信息 paramaters：：" + paramatersForLog());

        RequestManager.getInstance(activity).requestPostByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--意见反馈 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--意见反馈 失败：" + errorMsg.toString());
                // Failure forwarding is guarded against a null callBack, as in the other POST
                // methods.
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
        // Emptied once the POST is started.
        paramaters.clear();
    }

    /**
     * ***********************************************************
     * 2.3、潜伏日历的接口---全部数据
     */

    public void getQFRLAllData(Activity activity,final ReqCallBack<Object> callBack) {
        // Nothing is put into the map here and it is not cleared afterwards. The request carries
        // exactly what the map holds at call time.
        String url1 = UrlConfig.QFRI_list_url;
        Logger.i("ZH--潜伏日历的 url1-=-  ：" + url1);

        // This method puts no keys of its own, so the request goes out with no parameters.
        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--潜伏日历的 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--潜伏日历的 失败：" + errorMsg.toString());
                // This failure path forwards without a null check.
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 2.3、潜伏日历的接口---根据搜索内容获取数据
     */
    public void getQFRLsearchData(Activity activity,final ReqCallBack<Object> callBack, String desc) {
        // callBack comes before desc in this signature, whereas the account methods take callBack
        // last.
        String url1 = UrlConfig.QFRI_search_list_url;
        // desc is stored as given. A null desc becomes a null value, which HashMap accepts.
        paramaters.put("desc", desc);
        // Only the url is logged. The desc value does not appear in the log.
        Logger.i("ZH--潜伏日历的 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--潜伏日历的 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--潜伏日历的 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Clearing removes desc so a later call to getQFRLAllData does not carry the search text.
        paramaters.clear();
    }

    /**
     * ***********************************************************
     * 3.1、资讯接口---事件
     */
    public void getIncidentData(Activity activity,final ReqCallBack<Object> callBack, final int page) {
        // The events list is paged through the map rather than through the url text, unlike
        // getKLineData and its siblings.
        String url1 = UrlConfig.incident_url;
        // page is boxed to an Integer, while limit is the String "5", so each request asks for
        // five items.
        paramaters.put("page", page);
        paramaters.put("limit", "5");

        // GET with the two keys above. The caller's page value is captured by nothing in the
        // callback, so a response does not say which page it answers.
        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--事件 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--事件 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied right after the call, so page and limit do not go out with an unrelated request.
        paramaters.clear();
    }

    /**
     * ***********************************************************
     * 3.2、资讯接口---按分类获取文章列表
     */
    public void getArticleData(Activity activity,final ReqCallBack<Object> callBack, final int category, final int page) {
        // Adds category to the same page and limit pair that getIncidentData sends. Both ints are
        // boxed to Integer in the map.
        String url1 = UrlConfig.article_url;
        paramaters.put("page", page);
        paramaters.put("limit", "5");
        // category is put last. Key order in the map has no bearing on the request, because
        // HashMap keeps no insertion order.
        paramaters.put("category", category);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--要文 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--要文 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied after the GET is started, removing all three keys.
        paramaters.clear();
    }

    /**
     * ***********************************************************
     * 新股申购处第一模块
     */
    public void getPurchaseData1(Activity activity,final ReqCallBack<Object> callBack) {
        // The four purchase module methods differ only in url and log label. None puts a key or
        // clears, so each sends the map as it is at call time.
        String url1 = UrlConfig.purchase_url1;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--新股申购 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股申购 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 新股申购处第二模块
     */
    public void getPurchaseData2(Activity activity,final ReqCallBack<Object> callBack) {
        // Same shape as getPurchaseData1, with the second module's url.
        String url1 = UrlConfig.purchase_url2;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--新股申购数量 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股申购数量 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 新股申购处第三模块
     */
    public void getPurchaseData3(Activity activity,final ReqCallBack<Object> callBack) {
        // Same shape as getPurchaseData1, with the third module's url.
        String url1 = UrlConfig.purchase_url3;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--新股申购-待上市 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股申购-待上市 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 新股申购处第四模块
     */
    public void getPurchaseData4(Activity activity,final ReqCallBack<Object> callBack) {
        // Same shape as getPurchaseData1, with the fourth module's url.
        String url1 = UrlConfig.purchase_url4;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--新股申购-上市表现 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股申购-上市表现 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 新股申购处详情页面
     */
    public void getPurchaseDetail(Activity activity,final ReqCallBack<Object> callBack, String id) {
        // Unlike the four module methods, the detail call narrows the request with one key.
        String url1 = UrlConfig.purchase_detail_url;
        // The lower-case id key is the same one getLHB_byid_detail_Data uses. getPJ_PJ_ListData
        // writes Id instead.
        paramaters.put("id", id);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The log label matches the one getPurchaseData4 uses, so log lines from the two
                // share a label.
                Logger.i("ZH--新股申购-上市表现 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股申购-上市表现 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied so the id does not reach the next purchase module request.
        paramaters.clear();
    }

    /**
     * ***********************************************************
     * 新股日历
     */
    public void getPurchaseDataList(Activity activity,final ReqCallBack<Object> callBack) {
        // GET with no keys of its own, and the map is not cleared here.
        String url1 = UrlConfig.purchase_datelist_url;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--新股日历上市 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股日历上市 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 新股研报
     */
    public void getPurchaseReportList(Activity activity,final ReqCallBack<Object> callBack) {
        // Same pattern as getPurchaseDataList, with the report list url.
        String url1 = UrlConfig.purchase_reportlist_url;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--新股研报 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--新股研报失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 汇率查询列表
     */
    public void getArticleList(Activity activity,final ReqCallBack<Object> callBack) {
        // Requests articlelist_url with the shared map and no keys of its own.
        String url1 = UrlConfig.articlelist_url;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--汇率咨询 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--汇率咨询 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * 个人排位
     */
    public void getPersonalpositiondetails(Activity activity,final ReqCallBack<Object> callBack) {
        // Same no-key GET pattern, with its own url and label.
        String url1 = UrlConfig.personalpositiondetails_url;

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--个人排位 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--个人排位 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * K线初始化值
     * 参数  page:页码数   limit:条数
     */
    public void getKLineData(Activity activity,int page, int limit, final ReqCallBack<Object> callBack) {
        // page and limit are joined onto klinelist_url as text, not put in the map. For page 2 and
        // limit 20 the url gains page=2&limit=20, with no separator added before page, so the
        // configured url has to end where a query parameter can follow.
        String url = UrlConfig.klinelist_url + "page=" + page + "&limit=" + limit;

        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // The log label is the one getPersonalpositiondetails uses. getMacdList,
                // getKdjList and getBollList use it as well.
                Logger.i("ZH--个人排位 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--个人排位 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * MACD初始化值
     * 参数  page:页码数   limit:条数
     */
    public void getMacdList(Activity activity,int page, int limit, final ReqCallBack<Object> callBack) {
        // Built like getKLineData. Page 1 with limit 50 appends page=1&limit=50 to macdlist_url.
        String url = UrlConfig.macdlist_url + "page=" + page + "&limit=" + limit;

        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--个人排位 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--个人排位 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * KDJ初始化值
     * 参数  page:页码数   limit:条数
     */
    public void getKdjList(Activity activity,int page, int limit, final ReqCallBack<Object> callBack) {
        // Built like getKLineData. An int is printed in decimal, so page 3 and limit 30 append
        // page=3&limit=30.
        String url = UrlConfig.kdjlist_url + "page=" + page + "&limit=" + limit;

        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--个人排位 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--个人排位 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * BOLL初始化值
     * 参数  page:页码数   limit:条数
     */
    public void getBollList(Activity activity,int page, int limit, final ReqCallBack<Object> callBack) {
        // Built like getKLineData, with the BOLL base url.
        String url = UrlConfig.bolllist_url + "page=" + page + "&limit=" + limit;

        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--个人排位 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--个人排位 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * ***********************************************************
     * J指标初始化值
     * 参数  page:页码数   limit:条数
     */
    public void getJlineList(Activity activity,int page, int limit, final ReqCallBack<Object> callBack) {
        // Built like getKLineData. This one logs under its own method name rather than the shared
        // label.
        String url = UrlConfig.jlinelist_url + "page=" + page + "&limit=" + limit;

        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--getJlineList 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH--getJlineList 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * 查询头部今日最新概念股八大类型列表
     */
    public void getComNewsLabel(Activity activity,final ReqCallBack<Object> callBack) {
        // The full url is written inline rather than taken from UrlConfig, so a host change needs
        // editing here as well as in UrlConfig.
        String url = "http://api.stockinfo.example/comNews/concept/list";
        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("查询头部今日最新概念股八大类型列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("查询头部今日最新概念股八大类型列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * 根据ID获取类型列表
     */
    public void getComNewsList(Activity activity,String id,final ReqCallBack<Object> callBack) {
        // id is joined after ?id= as given, without encoding. An id of 7 ends the url with ?id=7,
        // and a null id ends it with ?id=null.
        String url = "http://api.stockinfo.example/comNews/concept/news/list" + "?id=" + id;
        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("根据ID获取类型列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("根据ID获取列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * 题材机会列表
     */
    public void getSubjectList(Activity activity,final ReqCallBack<Object> callBack) {
        // The category value is fixed in the url string.
        String url = "http://api.stockinfo.example/comNews/subject/list?category=2";
        // The map is sent as it stands. The url already carries a query, so nothing here adds a
        // second one.
        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("题材机会 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("题材机会 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * 根据type获取广告位数据
     */
    public void getADUrl(Activity activity,int type,final ReqCallBack<Object> callBack) {
        // type is stored as an Integer, while getZNYB_Bottom_List_Data writes its type as a String.
        paramaters.put("type", type);
        // The key is written before the url variable is set. Nothing reads the map until the
        // request call, so this order changes nothing.
        String url = "http://api.stockinfo.example/advert/alert/getByType";
        RequestManager.getInstance(activity).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("ZH--广告位 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("ZH---广告位 失败：" + errorMsg.toString());
                // The failure label has one more dash than the success label, which matters only
                // when searching the log.
                callBack.onReqFailed(errorMsg);
            }
        });
        // Clearing removes type so it does not collide with the String type key that
        // getZNYB_Bottom_List_Data writes.
        paramaters.clear();
    }


    //top龙虎榜复盘
    public void getJRKD_HomeTopData(Activity activity,final ReqCallBack<Object> callBack) {
        // The three JRKD home methods (top, middle, bottom) follow one pattern: log the url, then
        // GET with the map untouched.
        String url1 = UrlConfig.top_jrkddata_url;
        Logger.i("6.1顶部龙虎榜复盘 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.1顶部龙虎榜复盘 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.1顶部龙虎榜复盘 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    //middle今日异动关注个股列表
    public void getJRKD_Home_MiddleData(Activity activity,final ReqCallBack<Object> callBack) {
        // Same pattern as getJRKD_HomeTopData, with the middle section's url.
        String url1 = UrlConfig.middle_jrkd_url;
        Logger.i("6.1今日异动关注个股列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.1今日异动关注个股列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.1今日异动关注个股列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    //bottom获取今日异动关注营业部
    public void getJRKD_Home_BottomData(Activity activity,final ReqCallBack<Object> callBack) {
        // Same pattern as getJRKD_HomeTopData, with the bottom section's url.
        String url1 = UrlConfig.bottom_jrkd_url;
        Logger.i("6.1获取今日异动关注营业部 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.1获取今日异动关注营业部 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.1获取今日异动关注营业部 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    //2、JRKD获取龙虎榜复盘列表
    public void getJRKD_LHBListData(Activity activity,final ReqCallBack<Object> callBack) {
        // GET with no keys, and no clear afterwards.
        String url1 = UrlConfig.jrkd_lhb_list_url;
        Logger.i("6.2获取龙虎榜复盘列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.2获取龙虎榜复盘列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.2获取龙虎榜复盘列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    //4、JRKD获取个股榜单数据列表
    public void getJRKD_GGBDListData(Activity activity,final ReqCallBack<Object> callBack) {
        // Same no-key GET, with the individual-stock list url.
        String url1 = UrlConfig.jrkd_ggbd_list_url;
        Logger.i("6.4获取个股榜单数据列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.4获取个股榜单数据列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.4获取个股榜单数据列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    //5、JRKD获取营业部榜单--上榜次数、资金实力、操作实力
    public void getJRKD_YYBBD_ListData1(Activity activity,final ReqCallBack<Object> callBack) {
        // The first of three GETs for the 营业部 lists. Each uses its own UrlConfig url and the map
        // as it stands.
        String url1 = UrlConfig.jrkd_yybbd_list_url1;
        Logger.i("6.5获取上榜次数最多列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.5获取上榜次数最多列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.5获取上榜次数最多列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * Second of the three 营业部 list GETs. It sends no keys of its own and does not clear the map.
     */
    public void getJRKD_YYBBD_ListData2(Activity activity,final ReqCallBack<Object> callBack) {
        String url1 = UrlConfig.jrkd_yybbd_list_url2;
        Logger.i("6.5获取资金实力最强列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.5获取资金实力最强列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.5获取资金实力最强列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    /**
     * Third of the three 营业部 list GETs. Like the other two, it neither adds keys nor clears the
     * map.
     */
    public void getJRKD_YYBBD_ListData3(Activity activity,final ReqCallBack<Object> callBack) {
        String url1 = UrlConfig.jrkd_yybbd_list_url3;
        Logger.i("6.5获取抱团操作实力列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("6.5获取抱团操作实力列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("6.5获取抱团操作实力列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    // 模块19（K线理论）列表数据请求
    public void getKlinetheoryList(Activity activity,String page, int limit, final ReqCallBack<Object> callBack) {
        // page is a String here, so it is appended exactly as passed. Page "3" and limit 10 give
        // page=3&limit=10, and a null page gives page=null.
        String url1 = UrlConfig.klinetheory_url+ "page=" + page + "&limit=" + limit;
        Logger.i("模块19_K线理论获取列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("模块19_K线理论获取列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("模块19_K线理论获取列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }
    /**
     * ***********************************************************
     * 汇率接口
     */
    public void getExchangerateList(Activity activity,String bankId,final ReqCallBack<Object> callBack) {
        // bankId is joined after ?bankId= as given, without encoding. A null bankId yields
        // bankId=null in the url.
        String url1 = "http://203.0.113.10:8866/hui/quotation/list" + "?bankId=" + bankId;
        Logger.i("汇率获取列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("汇率获取列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("汇率获取列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    // 模块15（牌价）银行列表请求
    public void getPJ_YYLB_ListData(Activity activity,final ReqCallBack<Object> callBack) {
        // The bank list is fetched with no keys. getPJ_PJ_ListData then takes one id and sends it
        // as Id.
        String url1 = UrlConfig.pj_yhlb_url;
        Logger.i("15牌价---获取银行列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("15牌价---获取银行列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("15牌价---获取银行列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    // 模块15（牌价）牌价列表请求
    public void getPJ_PJ_ListData(Activity activity,final ReqCallBack<Object> callBack, String id ) {
        // The url comes from UrlConfig as is, and the caller's id travels in the map.
        String url1 = UrlConfig.pj_pj_url ;
        // The key is "Id" with a capital I, unlike the "id" that getPurchaseDetail and
        // getLHB_byid_detail_Data send.
        paramaters.put("Id", id);
        Logger.i("15牌价---获取牌价列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("15牌价---获取牌价列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("15牌价---获取牌价列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied so Id does not ride along with a later request.
        paramaters.clear();
    }

    // 模块10（龙虎榜）页面初始化列表请求
    public void getLHB_Init_Data(Activity activity,final ReqCallBack<Object> callBack, String date ) {
        String url1 = UrlConfig.lhb_init_url ;
        // date is stored as the caller formats it. It is neither parsed nor checked here.
        paramaters.put("date", date);
        Logger.i("10龙虎榜---页面初始化值的获取 url1-=-  ：" + url1);


        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("10龙虎榜---页面初始化值的获取 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("10龙虎榜---页面初始化值的获取 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied once the GET has been started.
        paramaters.clear();
    }

    // 模块10（龙虎榜）获取不同类型的龙虎榜数据
    public void getLHB_List_Data(Activity activity,final ReqCallBack<Object> callBack, String search ) {
        String url1 = UrlConfig.lhb_list_url ;
        // search is also the key name getZNYB_jggz_List_Data and getZNYB_xgyb_List_Data use.
        // Because each of these clears afterwards, one method's search value does not carry over
        // to the next.
        paramaters.put("search", search);
        Logger.i("10龙虎榜---获取不同类型的龙虎榜数据列表 url1-=-  ：" + url1);

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("10龙虎榜---获取不同类型的龙虎榜数据列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("10龙虎榜---获取不同类型的龙虎榜数据列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Clearing removes search before any of the other search-key methods runs.
        paramaters.clear();
    }

    // 模块12（智能研报）底部研报列表请求
    public void getZNYB_Bottom_List_Data(Activity activity,final ReqCallBack<Object> callBack, String type ) {
        // The type key shares its name with getADUrl's key, so the value type depends on which
        // method wrote it.
        String url1 = UrlConfig.znyb_bottom_list_url ;
        // type here is a String, while getADUrl sends its type as an Integer.
        paramaters.put("type", type);
        Logger.i("12智能研报---底部研报列表 url1-=-  ：" + url1);


        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("12智能研报---底部研报列表 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("12智能研报---底部研报列表 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Clearing ensures the next getADUrl call writes an Integer type into an empty map.
        paramaters.clear();
    }

    // 模块12（智能研报）机构关注列表请求
    public void getZNYB_jggz_List_Data(Activity activity,final ReqCallBack<Object> callBack, String search ) {
        // Sends one search key to the institution-focus list url.
        String url1 = UrlConfig.znyb_jggz_list_url ;
        paramaters.put("search", search);
        Logger.i("12智能研报---机构关注 url1-=-  ：" + url1);


        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("12智能研报---机构关注 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("12智能研报---机构关注 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied after the GET is started.
        paramaters.clear();
    }

    // 模块12（智能研报）推荐研究所列表请求1
    public void getZNYB_tjyjs_List_Data1(Activity activity,final ReqCallBack<Object> callBack ) {
        // Sends no keys. getZNYB_tjyjs_List_Data2 adds securities for the second list.
        String url1 = UrlConfig.znyb_tjyjs_list_url1 ;
        Logger.i("12智能研报---推荐研究所 url1-=-  ：" + url1);


        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("12智能研报---推荐研究所 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("12智能研报---推荐研究所 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

    // 模块12（智能研报）推荐研究所列表请求2
    public void getZNYB_tjyjs_List_Data2(Activity activity,final ReqCallBack<Object> callBack, String securities ) {
        String url2 = UrlConfig.znyb_tjyjs_list_url2 ;
        // securities is stored as given, with no check for null or empty text.
        paramaters.put("securities", securities);
        Logger.i("12智能研报---推荐研究所 url2-=-  ：" + url2);


        RequestManager.getInstance(activity).requestGetByAsyn(url2, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("12智能研报---推荐研究所2 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("12智能研报---推荐研究所2 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied so securities does not reach getZNYB_tjyjs_List_Data1's keyless request.
        paramaters.clear();
    }


    // 模块12（智能研报）新股研报列表请求
    public void getZNYB_xgyb_List_Data(Activity activity,final ReqCallBack<Object> callBack, String search ) {
        // Another search-key GET, for the new-stock report list.
        String url1 = UrlConfig.znyb_xgyb_list_url ;
        paramaters.put("search", search);
        Logger.i("12智能研报---新股研报 url：" + url1);


        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("12智能研报---新股研报 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("12智能研报---新股研报 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied once the request call returns.
        paramaters.clear();
    }

    // 模块10（龙虎榜）根据Id获取详情页面数据请求
    public void getLHB_byid_detail_Data(Activity activity,final ReqCallBack<Object> callBack, String id ) {
        // Uses lower-case id, like getPurchaseDetail.
        String url1 = UrlConfig.lhb_byid_detail_url ;
        paramaters.put("id", id);
        Logger.i("10龙虎榜---根据Id进入详情页面的数据获取 url1-=-  ：" + url1);


        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("10龙虎榜---根据Id进入详情页面的数据获取 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("10龙虎榜---根据Id进入详情页面的数据获取 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied after the GET is started.
        paramaters.clear();
    }
    // 模块13（行业研报）行业领涨个股数据列表请求
    public void getIndustryListByIndustry(Activity activity,final ReqCallBack<Object> callBack, String industry ) {
        // Unlike the other methods with an inline url, this one passes its value through the map
        // rather than in the url text.
        paramaters.put("industry", industry);
        String url1 = "http://203.0.113.10:8866/comNews/industry/stock/listByIndustry";

        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("13行业研究-行业领涨个股数据获取 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("13行业研究-行业领涨个股数据获取 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
        // Emptied so industry does not go out with getIndustryList or
        // getindustry_listByRatingType, which send whatever the map holds.
        paramaters.clear();
    }
    // 模块13（行业研报）行业评级类型列表数据获取
    public void getindustry_listByRatingType(Activity activity,final ReqCallBack<Object> callBack ) {
        // The url is fixed inline with the same host as the other industry calls.
        String url1 = "http://203.0.113.10:8866/comNews/industry/stock/listByRatingType";

        // No key is added and the map is left as it is. The request carries only what earlier
        // callers left in the map.
        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("13行业研究-行业评级类型列表获取 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("13行业研究-行业评级类型列表数据获取 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }
    // 模块13（行业研报）行业研究类型列表数据获取
    public void getIndustryList(Activity activity,final ReqCallBack<Object> callBack ) {
        // The url is fixed inline, and no keys are added here.
        String url1 = "http://203.0.113.10:8866/comNews/industry/list";

        // Same keyless GET as getindustry_listByRatingType, with the industry list path.
        RequestManager.getInstance(activity).requestGetByAsyn(url1, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                Logger.i("13行业研究-行业研究类型列表数据获取 成功：" + result.toString());
                callBack.onReqSuccess(result);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                Logger.i("13行业研究-行业研究类型列表数据获取 失败：" + errorMsg.toString());
                callBack.onReqFailed(errorMsg);
            }
        });
    }

}
