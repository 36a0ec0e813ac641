/*
 * Turns calls from a web page into Android messages. Each @JavascriptInterface method passes its
 * JSON text and a fixed message code to dispatch. dispatch flattens the JSON object into a Bundle,
 * adds a javascript: url built by buildCallbackUrl from the page's callback name, and posts a
 * separate copy to every MessageHandler in handlers. A call whose JSON cannot be read is logged
 * and produces no message.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object a web page reaches as window.WebView. Each method takes the call's parameters as a
 * JSON object; its fields become the message data and an optional "callback" names the page
 * function that is called, with no arguments, once the app has handled the call (the message's
 * "url"). Every handler registered under any page key gets the message.
 */
public class JsBridge {
    /**
     * One Gson shared by all bridges. It is used only to render callback arguments as JSON
     * literals.
     */
    private static final Gson gson = new Gson();

    /**
     * Keys are never consulted when dispatching: each list in each entry receives every message,
     * so a handler listed twice gets it twice.
     */
    public final Map<String, List<MessageHandler>> handlers = new HashMap<String, List<MessageHandler>>();
    private final Activity activity;
    private final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * A javascript: url that calls the named page function with the arguments as JSON values.
     */
    public static String buildCallbackUrl(String callbackName, Object[] args) {
        // With no callback the url is a no-op script, so handlers can load "url" without checking
        // for null.
        if (callbackName == null || callbackName.isEmpty()) {
            return "javascript:void(0)";
        }
        StringBuilder sb = new StringBuilder("javascript:").append(callbackName).append('(');
        // A null args array gives an empty call. For example, name "done" with args {1, "a"} gives
        // javascript:done(1,"a").
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(gson.toJson(args[i]));
        }
        return sb.append(')').toString();
    }

    private void dispatch(int what, String json) {
        Bundle data = new Bundle();
        String callback = null;
        try {
            // Null JSON counts as an empty object. Text that is not an object, such as "[1]",
            // makes getAsJsonObject throw, and the catch below then logs it and sends nothing.
            JsonObject params = json == null ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                JsonElement value = entry.getValue();
                // Booleans keep their type. Other primitives, numbers included, are stored as
                // their string form, so 3 becomes "3". Arrays and objects are stored as their JSON
                // text, and JSON nulls are skipped.
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                    data.putBoolean(entry.getKey(), value.getAsBoolean());
                } else if (value.isJsonPrimitive()) {
                    data.putString(entry.getKey(), value.getAsString());
                } else if (!value.isJsonNull()) {
                    data.putString(entry.getKey(), value.toString());
                }
            }
            // The callback name also stays in data under "callback" from the loop above. A
            // non-string value such as an object makes getAsString throw, and the whole call is
            // dropped.
            if (params.has("callback") && !params.get("callback").isJsonNull()) {
                callback = params.get("callback").getAsString();
            }
        } catch (RuntimeException e) {
            Logger.error(this, "bad bridge call " + json, e);
            return;
        }
        // dispatch always passes null arguments, so the page function is called with none.
        data.putString("url", buildCallbackUrl(callback, null));
        for (List<MessageHandler> list : handlers.values()) {
            for (MessageHandler handler : list) {
                Message message = handler.obtainMessage(what);
                // Each message gets its own copy of the Bundle, so a handler that changes its data
                // does not affect the others.
                message.setData(new Bundle(data));
                handler.sendMessage(message);
            }
        }
    }

    @JavascriptInterface
    public void reload(String json) {
        // Codes run from 10 to 23 in declaration order, and handlers can tell the calls apart only
        // by these numbers, so renumbering one breaks the handler that expects it.
        dispatch(10, json);
    }

    @JavascriptInterface
    public void setTitle(String json) {
        dispatch(11, json);
    }

    @JavascriptInterface
    public void setRightShare(String json) {
        dispatch(12, json);
    }

    @JavascriptInterface
    public void share(String json) {
        dispatch(13, json);
    }

    @JavascriptInterface
    public void toast(String json) {
        dispatch(14, json);
    }

    @JavascriptInterface
    public void setShareInfo(String json) {
        dispatch(15, json);
    }

    @JavascriptInterface
    public void setShareInfoAndShare(String json) {
        dispatch(16, json);
    }

    @JavascriptInterface
    public void download(String json) {
        dispatch(17, json);
    }

    @JavascriptInterface
    public void openSchema(String json) {
        dispatch(18, json);
    }

    @JavascriptInterface
    public void setLeftBar(String json) {
        dispatch(19, json);
    }

    @JavascriptInterface
    public void setRightBar(String json) {
        dispatch(20, json);
    }

    @JavascriptInterface
    public void redirect(String json) {
        dispatch(21, json);
    }

    @JavascriptInterface
    public void payment(String json) {
        dispatch(22, json);
    }

    @JavascriptInterface
    public void refresh(String json) {
        dispatch(23, json);
    }
}
