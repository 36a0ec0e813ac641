package com.vallenix.tutor.live.engine;

import android.text.TextUtils;
import android.webkit.CookieManager;

import unnamed.BaseApiUrls;

/**
 * What the engine needs to open an episode: its id, who watches it with which session cookie, and
 * the client's type and version.
 */
public class Ticket {
    public int id;
    public int userId;
    public int teacherId;
    public int appType;
    public String appVersion;
    public String cookie;

    /**
     * The value of the named cookie that the web cookie store holds for the API host, or "".
     */
    public static String getCookieValueByName(String name) {
        String cookies = CookieManager.getInstance().getCookie(BaseApiUrls.getHttpApiBase());
        if (!TextUtils.isEmpty(cookies)) {
            for (String part : cookies.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
