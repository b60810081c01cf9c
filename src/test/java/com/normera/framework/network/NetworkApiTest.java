/*
 * Tests Network.api() and its helpers against the local backend that TestSupport starts. register
 * opens an account through plain URL reads, login then goes through Retrofit, and failures reach a
 * RespObserver that reports to a Recorder or a real fragment. post() gets its MSResponseBody
 * through MSNetworkInterceptor. Other tests build one by hand and set rspMd5 to the MD5 of the
 * body, so the converter's signature check passes. The last test drives HttpPresenter and reads
 * back the parameters the backend last received on each path.
 */
package com.normera.framework.network;

import android.app.Activity;
import android.app.Dialog;

import com.normera.framework.FID;
import com.normera.framework.MainActivity;
import com.normera.framework.R;
import com.normera.framework.TestSupport;
import com.normera.framework.fragment.BaseFragment;
import com.normera.framework.httpModel.HttpPresenter;
import com.normera.framework.httpModel.ReqCallBack;
import com.normera.framework.network.beans.LoginDTO;
import com.normera.framework.network.beans.LoginReq;
import com.normera.framework.network.exception.InvalidRespCodeException;
import com.normera.framework.network.exception.RequestException;
import com.normera.framework.network.exception.SessionInvalidException;
import com.normera.framework.network.exts.JacksonConverterFactory;
import com.normera.framework.network.exts.MSNetworkInterceptor;
import com.normera.framework.network.exts.MSResponseBody;
import com.normera.framework.network.exts.RespObserver;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.ByteString;
import retrofit2.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Network.api()'s login against the backend stand-in, how its failures reach a RespObserver, and
 * what HttpPresenter's requests carry.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {
    /**
     * Shared by the tests that convert reply bodies directly with LOGIN_CONVERTER, without going
     * through Retrofit.
     */
    private static final JacksonConverterFactory FACTORY = JacksonConverterFactory.create(Network.generalObjectMapper());
    private static final Converter<ResponseBody, ?> LOGIN_CONVERTER =
            FACTORY.responseBodyConverter(LoginDTO.class, new Annotation[0], null);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshConfig();
        TestSupport.backend();
    }

    @Test
    public void loginThroughTheApiYieldsTheUser() throws Exception {
        register("api-login@example.com", "secret1");
        // Called after registering and before each Network.api() use in these tests.
        Network.init(RuntimeEnvironment.getApplication());

        // blockingFirst waits on the test thread for the converted reply.
        LoginDTO dto = Network.api().login(req("api-login@example.com", "secret1")).blockingFirst();
        assertEquals("000000", dto.responseCode);
        assertEquals("登录成功", dto.responseMsg);
        assertEquals("api-login@example.com", dto.email);
        assertEquals("user", dto.role);
    }

    /**
     * The stand-in's signed refusal passes the shths check and reaches the observer as
     * "[code]message"; the same reply with another signature is refused.
     */
    @Test
    public void signedRefusalReachesTheObserverAndABadSignatureFails() throws Exception {
        register("api-refused@example.com", "secret1");
        Network.init(RuntimeEnvironment.getApplication());
        Recorder view = new Recorder();
        // blockingSubscribe delivers the callbacks on the test thread, so view is filled in by the
        // time it returns.
        Network.api().login(req("api-refused@example.com", "wrong")).blockingSubscribe(new RespObserver<LoginDTO>(view) {
            @Override
            public void onResp(LoginDTO value) {
                view.message = "unexpected success";
            }
        });
        assertTrue(view.error instanceof InvalidRespCodeException);
        assertEquals("[800101]密码错误", view.message);
        // Progress is shown once and then hidden once, in that order.
        assertEquals(List.of(true, false), view.progress);

        MSResponseBody tampered = post(req("api-refused@example.com", "secret1"));
        // Replaces the signature with the MD5 of other text, so it no longer matches the body.
        tampered.rspMd5 = ByteString.encodeUtf8("other").md5().hex();
        try {
            LOGIN_CONVERTER.convert(tampered);
            // Reached only if the mismatched signature was accepted.
            fail();
        } catch (RequestException e) {
            assertEquals("连接服务器出错.", e.getMessage());
        }
    }

    /**
     * "user.invalid" from the server ends the session: the module's observer shows the message,
     * MainActivity's loading dialog follows the open requests, and the app goes home.
     */
    @Test
    public void expiredSessionSendsTheAppHome() throws Exception {
        // A real MainActivity is needed for the module switch and its shared loading dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.enterModule(FID.MINE);
        // Waits until the MINE fragment is in place and has a view, so the observer can use it.
        assertTrue(TestSupport.idleUntil(() -> FID.MINE.equals(main.getFragName())
                && main.getSupportFragmentManager().findFragmentById(R.id.frag_main).getView() != null));
        BaseFragment mine = (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.frag_main);

        byte[] body = "{\"responseCode\":\"user.invalid\",\"responseMsg\":\"expired\"}".getBytes("UTF-8");
        MSResponseBody response = new MSResponseBody(ResponseBody.create(MediaType.parse("application/json"), body));
        // The correct MD5 makes the signature check pass, so the user.invalid code is what gets
        // judged.
        response.rspMd5 = ByteString.of(body).md5().hex();
        List<Throwable> errors = new ArrayList<>();

        // Opens the dialog before the request, as a pending request would.
        MainActivity.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        // fromCallable runs the conversion synchronously on subscribe, so every callback has run
        // before the asserts.
        Observable.fromCallable(() -> (LoginDTO) LOGIN_CONVERTER.convert(response)).subscribe(new RespObserver<LoginDTO>(mine) {
            @Override
            public void onResp(LoginDTO value) {
            }

            @Override
            public void onError(Throwable throwable) {
                errors.add(throwable);
                // Calls the default handling, which shows the message and sends the app home.
                super.onError(throwable);
            }
        });
        assertTrue(errors.get(0) instanceof SessionInvalidException);
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The error alone leaves the dialog open; only hideLoading closes it.
        assertTrue(loading.isShowing());
        MainActivity.hideLoading();
        assertFalse(loading.isShowing());
        // The switch to HOME happens later on the looper, so the test polls for it.
        assertTrue(TestSupport.idleUntil(() -> FID.HOME.equals(main.getFragName())));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_main).getClass().getName().endsWith(FID.HOME));
    }

    /** A signed reply to a request without a body, with a model but no responseCode or responseMsg. */
    @Test
    public void modelReplyToABodilessRequestIsRead() throws Exception {
        byte[] body = "{\"model\":{\"email\":\"a@b.cn\"}}".getBytes("UTF-8");
        MSResponseBody response = new MSResponseBody(ResponseBody.create(MediaType.parse("application/json"), body));
        response.rspMd5 = ByteString.of(body).md5().hex();
        // A GET request with no body; the converter accepts the reply even without responseCode.
        response.request = new Request.Builder().url(Config.env.baseApiUrl + "userCommon/info").build();
        LoginDTO dto = (LoginDTO) LOGIN_CONVERTER.convert(response);
        assertEquals("a@b.cn", dto.email);
        // responseCode is absent from the reply and stays null.
        assertNull(dto.responseCode);
    }

    /** Each request of one HttpPresenter carries its own keys only: no earlier password, search term or category. */
    @Test
    public void presenterRequestsCarryOnlyTheirOwnKeys() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpPresenter presenter = new HttpPresenter();
        List<Object> replies = new ArrayList<>();
        ReqCallBack<Object> callBack = new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                replies.add(result);
            }

            @Override
            public void onReqFailed(String msg) {
                replies.add(msg);
            }
        };
        presenter.getUserInfo(activity, "APP_KLINE", "a@b.cn", "secret1", callBack);
        presenter.getQFRLsearchData(activity, callBack, "算力");
        presenter.getArticleData(activity, callBack, 3, 1);
        // The first three calls must all be answered before the next two are sent, so each
        // lastParams below reflects the latest call on its path.
        assertTrue(TestSupport.idleUntil(() -> replies.size() == 3));
        presenter.getQFRLAllData(activity, callBack);
        presenter.getIncidentData(activity, callBack, 2);
        assertTrue(TestSupport.idleUntil(() -> replies.size() == 5));

        // The login call did receive its password.
        assertEquals("secret1", TestSupport.backend().lastParams("/userCommon/login").get("password"));
        // The category list, sent after the search and the login, carries none of their keys.
        assertEquals(Map.of(), TestSupport.backend().lastParams("/latent/common/list"));
        // The incident page carries only its page, which arrives as text, and a limit of 5.
        assertEquals(Map.of("page", "2", "limit", "5"), TestSupport.backend().lastParams("/latent/event/listPage"));
    }

    private static LoginReq req(String username, String password) {
        LoginReq req = new LoginReq();
        req.username = username;
        req.password = password;
        return req;
    }

    /** Sends the login as the API client does, through MSNetworkInterceptor, and returns its reply. */
    @SuppressWarnings("unchecked")
    private static MSResponseBody post(LoginReq req) throws Exception {
        RequestBody body = ((Converter<LoginReq, RequestBody>) FACTORY.requestBodyConverter(LoginReq.class,
                new Annotation[0], new Annotation[0], null)).convert(req);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MSNetworkInterceptor()).build();
        Request request = new Request.Builder().url(Config.env.baseApiUrl + "userCommon/login").post(body).build();
        return (MSResponseBody) client.newCall(request).execute().body();
    }

    /** Opens an account at the stand-in with the code it mails. */
    private static void register(String email, String password) throws Exception {
        // Calls the backend directly on its port, outside the app's network stack.
        String base = "http://127.0.0.1:" + TestSupport.backend().port() + "/userCommon/";
        read(new URL(base + "send/email?email=" + email));
        // The verification code is the one the backend last issued for this email.
        read(new URL(base + "register?username=" + email + "&password=" + password + "&code="
                + TestSupport.backend().lastCode(email)));
    }

    private static void read(URL url) throws Exception {
        // Reading the whole body completes the request; try-with-resources closes the stream.
        try (InputStream in = url.openStream()) {
            in.readAllBytes();
        }
    }

    /** A screen that records what the observer tells it. */
    private static class Recorder implements TaskMessageView, ILifecycleItem {
        /**
         * Each show or hide flag, in the order the observer sent them.
         */
        final List<Boolean> progress = new ArrayList<>();
        Throwable error;
        String message;

        @Override
        public void showTaskProgress(boolean isShow, boolean cancelable, Disposable disposable, Object tag) {
            progress.add(isShow);
        }

        @Override
        public void showErrorMessage(CharSequence errMsg, Throwable err) {
            message = String.valueOf(errMsg);
            error = err;
        }

        @Override
        public boolean isInLifecycle() {
            // Always reports being in its lifecycle, so the observer delivers its results.
            return true;
        }

        @Override
        public <T> LifecycleTransformer<T> lifecycleTransformer() {
            return null;
        }
    }
}
