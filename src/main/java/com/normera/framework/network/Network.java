/*
 * Sets up and holds the app's HTTP stack. init builds three OkHttp clients (API, file transfer,
 * download) with their own timeouts and interceptors, plus one shared Jackson mapper and two
 * Retrofit services. api() and file() only return the static references init stored, so they yield
 * null until init has run. All clients share one cookie jar, and only the download client gets the
 * disk cache whose directory clearCache and cacheSize work on. The class also offers a
 * connectivity check, the User-Agent string and a lock-guarded clock offset used by getTimeStamp.
 */
package com.normera.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.normera.framework.MainActivity;
import com.normera.framework.SloanApp;
import com.normera.framework.network.exts.JacksonConverterFactory;
import com.normera.framework.network.exts.MSBooleanDeserializer;
import com.normera.framework.network.exts.MSCookieJar;
import com.normera.framework.network.exts.MSEnumDeserializer;
import com.normera.framework.network.exts.MSEnumSerializer;
import com.normera.framework.network.exts.MSNetworkInterceptor;
import com.normera.framework.network.exts.ResponseInvocationHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.io.FileUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Network
{
    public static final String TAG = Network.class.getSimpleName();
    private static final Object LOCK = new Object();

    public static final String YES = "Y";
    public static final String NO = "N";
    public static boolean httpLog = true;

    private static String AES_KEY = null;
    private static String TEMP_AES_KEY = null;

    static final int SOCKET_SEND_BUFFER_SIZE = 1024; // 1K
    private static final int API_TIME_OUT = 5000; // api连接超时时间 5秒
    private static final int IMAGE_TIME_OUT = 60 * 1000; // 图片连接超时时间 1分钟

    /**
     * All timeouts here are in milliseconds; clientBuild uses the smaller of write and read as the
     * connect timeout, so the file client connects within 50000 ms even though it may read for
     * 600000 ms.
     */
    private static final int FILE_READ_TIME_OUT = 600 * 1000; // 文件读取超时, 10分钟
    private static final int FILE_WRITE_TIME_OUT = 50 * 1000; // 长连接, 上传时限

    /**
     * These clients, mapper and services stay null until init assigns them and are replaced if
     * init runs again.
     */
    private static OkHttpClient sApiClient = null;
    private static MSApi mAPI = null;
    private static OkHttpClient mFileClient = null;
    private static OkHttpClient mDownLoadImageClient = null;
    private static ObjectMapper mObjectMapper = null;

    private static MSFileApi mUploadApi = null;

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the cap for the download client's disk cache.
     */
    private static final int HTTP_CACHE_SIZE = 50 * 1024 * 1024; // 50M
    public static final String HTTP_CACHE_DIR_NAME = "http_cache";

    /**
     * Returns false when there is no active network, and true while a network is still connecting,
     * not only once it is connected.
     */
    public static boolean isNetworkConnected() {
        Context context = SloanApp.getCtx();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * 获取请求接口
     */
    public static MSApi api() {
        // Turns off log borders on every call, then returns the proxied service built by init.
        LogUtils.getLogConfig().configShowBorders(false);
        return mAPI;
    }

    public static MSFileApi file() {
        return mUploadApi;
    }

    public interface JsonKey {
        String MODEL = "model";
        //响应相关状态及消息码
        String RESP_MESSAGE = "responseMsg";
        String RESP_CODE = "responseCode";
        //请求相关数据,key
        String REQ_DATA = "reqData";
        String CHANNEL_ID_KEY = "_channel_id";
    }

    public interface RespCode {
        String USER_INVALID = "user.invalid";
        String OK = "000000";
    }

    /**
     * For example, a device with model "Pixel" on release "13" gives
     * "Sloan;1.0.0;Pixel;13;Android".
     */
    public static String getUserAgent() {
        return "Sloan;1.0.0;" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";Android";
    }


    //===================================时间处理===========================
    private static long mTimeDiff = 0;

    /**
     * mTimeDiff is an offset in milliseconds added to elapsedRealtime; LOCK makes writes visible
     * to reads on other threads.
     */
    public static void setTimeDiff(long diff) {
        synchronized(LOCK) {
            mTimeDiff = diff;
        }
    }

    public static long getTimeDiff() {
        synchronized(LOCK) {
            return mTimeDiff;
        }
    }

    public static String getTimeStamp()
    {
        // elapsedRealtime counts milliseconds since boot, not wall-clock time, so with uptime
        // 120000 and a diff of 1000 the result is "121000".
        long currentTimeStamp = SystemClock.elapsedRealtime();
        currentTimeStamp += getTimeDiff();
        return Long.toString(currentTimeStamp);
    }

    public static void clearCache(Context context) {
        // Deletes the whole cache directory and swallows any failure.
        FileUtils.deleteQuietly(cacheDirectory(context));
    }

    /**
     * Returns 0 when the directory is missing or is not a directory.
     */
    public static long cacheSize(Context context) {
        File file = cacheDirectory(context);
        if (file.exists() && file.isDirectory()) {
            return FileUtils.sizeOfDirectory(file);
        }
        return 0;
    }

    /**
     * Debuggable builds keep the HTTP cache in the external cache directory, other builds in the
     * app's internal cache directory.
     */
    public static File cacheDirectory(Context context) {
        if(MainActivity.isApkDebugable()) {
            return new File(context.getExternalCacheDir(), HTTP_CACHE_DIR_NAME);
        } else {
            return new File(context.getCacheDir(), HTTP_CACHE_DIR_NAME);
        }
    }

    /**
     * Resolves to the same path as the debug-build cache directory, whatever the build type.
     */
    public static File apkDir(Context context) {
        return new File(context.getExternalCacheDir(), HTTP_CACHE_DIR_NAME);
    }

    /**
     * Every client gets the same cookie jar singleton, so cookies set on one client are sent by
     * the others; passing null as cache turns disk caching off.
     */
    private static OkHttpClient.Builder clientBuild(long writeTimeout, long readTimeout, Cache cache) {
        return new OkHttpClient.Builder()
                .cookieJar(MSCookieJar.getIns())
                .cache(cache)
                .connectTimeout(Math.min(writeTimeout, readTimeout), TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Clearing the shared jar drops cookies for all three clients at once.
     */
    public static void clearSession(){
        MSCookieJar.getIns().clearCookie();
        initSession();
    }
    public static void initSession(){
    }

    /**
     * With no Stetho class the builder is returned unchanged; if only creating the Stetho
     * interceptor fails, the error is printed and the body logger is still added.
     */
    private static OkHttpClient.Builder addLogInterceptorIfNecessary(OkHttpClient.Builder builder, Class<?> stethoInterceptorClass) {
        // 仅在 Stetho 可用时添加调试及日志拦截器
        if (stethoInterceptorClass != null) {
            try {
                builder.addNetworkInterceptor((Interceptor) stethoInterceptorClass.newInstance());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(new LogInterceptor(logInterceptor));
        }
        return builder;

    }
    /**
     * Builds a new mapper on each call: unknown JSON fields are ignored, unknown enum values fall
     * back to the enum's default value, nulls are left out when writing, BigDecimal is written
     * without exponent, and enums and primitive booleans go through the custom handlers.
     */
    public static ObjectMapper generalObjectMapper(){
        SimpleModule simpleModule = new SimpleModule()
                .addDeserializer(Enum.class, new MSEnumDeserializer())
                .addSerializer(Enum.class, new MSEnumSerializer()).addDeserializer(boolean.class, new MSBooleanDeserializer());
        return new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true)
                .setSerializationInclusion(JsonInclude.Include.NON_NULL)
                .enable(SerializationFeature.WRITE_BIGDECIMAL_AS_PLAIN)
                .registerModule(simpleModule);
    }
    /**
     * Must run before api() or file() are used, and Config.env.baseApiUrl must be non-null or
     * Retrofit throws when building.
     */
    public static void init(Context context) {

        // Stetho 为可选依赖, 通过反射初始化
        Class<?> stethoInterceptorClass = null;
        // If either Stetho class is missing the interceptor class stays null and no debug
        // interceptors are added; if only the initializer call fails, the interceptor class is
        // already set and is still used.
        try {

            Class<?> stethoClass = Class.forName("com.facebook.stetho.Stetho");
            stethoInterceptorClass = Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor");
            if(stethoClass != null){
                Method mtd = stethoClass.getMethod("initializeWithDefaults", Context.class);
                mtd.invoke(null, SloanApp.getCtx());
            }
        } catch (Exception e) {

        }

        File cacheDirectory = cacheDirectory(context);
        cacheDirectory.mkdirs();
        // Only the download client gets this cache; the API and file clients are built without
        // one.
        Cache cache = new Cache(cacheDirectory, HTTP_CACHE_SIZE);

        OkHttpClient.Builder apiBuilder = clientBuild(API_TIME_OUT, API_TIME_OUT, null);
        addLogInterceptorIfNecessary(apiBuilder, stethoInterceptorClass);

        // Added as an application interceptor here, so it runs once per call, ahead of the Stetho
        // and logging network interceptors.
        apiBuilder.addInterceptor(new MSNetworkInterceptor());

        OkHttpClient.Builder fileClientBuilder = clientBuild(FILE_WRITE_TIME_OUT, FILE_READ_TIME_OUT, null);

        // The file client gets neither Stetho nor body logging, and MSNetworkInterceptor runs here
        // at network level, once per network request.
        fileClientBuilder.addNetworkInterceptor(new MSNetworkInterceptor())
                .addInterceptor(new AddParamAndUserAgentInterceptor());


        // The download client pairs the disk cache with request and response interceptors that
        // decide what gets cached.
        OkHttpClient.Builder downloadClientBuilder = clientBuild(IMAGE_TIME_OUT, IMAGE_TIME_OUT, cache);
        downloadClientBuilder.addInterceptor(new DownloadClientInterceptor())
                .addNetworkInterceptor(new DownloadResponseClientInterceptor());
        sApiClient = apiBuilder.build();
        mFileClient = fileClientBuilder.build();
        mDownLoadImageClient = downloadClientBuilder.build();
        mObjectMapper = generalObjectMapper();

        Retrofit retrofit = new Retrofit.Builder()
                .client(sApiClient)
                .baseUrl(Config.env.baseApiUrl)  // 不允许访问地址给null, 否则报错：Base URL required
                .addConverterFactory(JacksonConverterFactory.create(mObjectMapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Retrofit retrofitFile = new Retrofit.Builder()
                .client(mFileClient)
                .baseUrl(Config.env.baseApiUrl)
                .addConverterFactory(JacksonConverterFactory.create(mObjectMapper))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        MSApi realApi = retrofit.create(MSApi.class);
        // Every call on mAPI goes through ResponseInvocationHandler, which receives the real
        // Retrofit service and the context; the proxy implements the interfaces of the
        // Retrofit-generated class.
        mAPI = (MSApi) Proxy.newProxyInstance(realApi.getClass().getClassLoader(), realApi.getClass().getInterfaces(), new ResponseInvocationHandler(realApi, context));
        // Upload calls are not wrapped by the response handler.
        mUploadApi = retrofitFile.create(MSFileApi.class);

        initSession();
    }

    /**
     * Adds a User-Agent header to each file request, then swaps the original request back into the
     * response so callers see the request as they built it.
     */
    private static class AddParamAndUserAgentInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            HttpUrl.Builder builder = originRequest.url().newBuilder();
            HttpUrl httpurl = builder.build();
            Request rewrittenRequest = originRequest.newBuilder()
                    .addHeader("User-Agent", getUserAgent())
                    .url(httpurl)
                    .build();
            Response res = chain.proceed(rewrittenRequest);
            res= res.newBuilder().request(originRequest).build();
            return res;
        }
    }

    private static class LogInterceptor implements Interceptor
    {
        private HttpLoggingInterceptor mProxy;
        public LogInterceptor(HttpLoggingInterceptor proxy) {
            mProxy = proxy;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().url().toString();
            // 上传文件的请求不记录日志
            if(url != null && url.contains("ms-intf-file.uploadfile")){
                return chain.proceed(request);
            }
            // HttpLoggingInterceptor itself proceeds with the chain, so each branch sends the
            // request exactly once.
            return mProxy.intercept(chain);
        }
    }

    /**
     * 带 readKey 参数的下载请求附加请求头并允许使用过期缓存
     */
    private static class DownloadClientInterceptor implements Interceptor
    {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            String readKey = originRequest.url().queryParameter("readKey");
            // Requests without a readKey query parameter, or with an empty one, pass through
            // untouched.
            if(TextUtils.isEmpty(readKey)){
              return chain.proceed(originRequest);
            }else{
                // maxStale of 30 days lets the cache answer with a stored response up to 30 days
                // after it has expired, without going to the network.
                Request newRequest = originRequest.newBuilder()
                        .addHeader("User-Agent", getUserAgent())
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .cacheControl(new CacheControl.Builder()
                                .maxStale(30, TimeUnit.DAYS)
                                .build())
                        .build();
                return  chain.proceed(newRequest);
            }
        }
    }
    /**
     * As a network interceptor it rewrites headers before the cache and cookie handling see the
     * response, so images and PDFs are stored for a year and no download response leaves cookies
     * in the jar.
     */
    private static class DownloadResponseClientInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originRes = chain.proceed(chain.request());
            final String CONTENT_TYPE_KEY = "Content-Type";
            String contentType = originRes.header(CONTENT_TYPE_KEY);

            // The image check is a case-sensitive prefix match, while PDF needs an exact match
            // after lowercasing, so "application/pdf; charset=binary" falls through to the
            // no-cache branch.
            if(null!= contentType && contentType.startsWith("image/")){
                return originRes.newBuilder().removeHeader("Cache-Control").header("Cache-Control", "max-age=" + HTTP_CACHE_TIME)
                        .removeHeader("Expires")
                        .removeHeader("Pragma")
                        .removeHeader("Set-Cookie").build();
            }else if(contentType !=null  && contentType.toLowerCase().equals("application/pdf")){// 是pdf的情形
                return originRes.newBuilder().removeHeader("Cache-Control").header("Cache-Control", "max-age=" + HTTP_CACHE_TIME)
                        .removeHeader("Expires")
                        .removeHeader("Pragma")
                        .removeHeader("Set-Cookie").build();
            }else{
                return originRes.newBuilder().removeHeader("Cache-Control")
                        .removeHeader("Expires")
                        .removeHeader("Pragma")
                        .removeHeader("Set-Cookie")
                        .header("Pragma", "no-cache").build();

            }
        }
    }

    /**
     * 365 * 60 * 60 * 24 = 31,536,000 seconds, which fits in an int.
     */
    private static final int HTTP_CACHE_TIME = 365 * 60 * 60 * 24; // 缓存一年
}
