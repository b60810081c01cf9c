/*
 * Single process-wide OkHttp cookie jar that keeps at most one cookie, the one named
 * _ADMIN_SESSION_ID, and offers it for every URL.
 */
package com.normera.framework.network.exts;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * okhttp的cookie管理
 */

public class MSCookieJar implements CookieJar {

    public static final String TAG = "MSCookieJar";
    public static final String ADMIN_SESSION_ID = "_ADMIN_SESSION_ID";

    private static final MSCookieJar INS = new MSCookieJar();

    public static MSCookieJar getIns() {
        return INS;
    }

    private MSCookieJar() {
    }

    @Nullable
    private Cookie cookie = null;

    @Nullable
    public Cookie getCookie() {
        return cookie;
    }

    /**
     * setCookie and clearCookie let callers replace or drop the session cookie outside response
     * handling.
     */
    public void setCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // Only the first matching cookie in a response replaces the stored one; a response
                // without it leaves the stored cookie as it was.
                if (ADMIN_SESSION_ID.equals(cookie.name())) {
                    this.cookie = cookie;
                    break;
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        // Returns an empty list when nothing is stored, otherwise an immutable one-element list.
        List<Cookie> cookies = new ArrayList<>();
        if (cookie != null) {
            cookies = Collections.singletonList(cookie);
        }
        return cookies;
    }

    public void clearCookie() {
        this.cookie = null;
    }
}
