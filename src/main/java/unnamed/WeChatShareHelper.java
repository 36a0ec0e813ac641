/*
 * Static helpers that send images or web pages to the WeChat app through its SDK, either to a chat
 * session or to the timeline. Each call builds a new API object registered with the app id, and
 * does nothing when the app is not installed. Each request's transaction id is the client id
 * followed by the current time in milliseconds. buildMessage fills in the title, the description
 * and a thumbnail scaled to 152 by 152 only when each is present.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.vallenix.android.uni.UniApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.app.client.R;

import java.io.IOException;

public final class WeChatShareHelper
{
    private static final String transactionPrefix = NetworkUtils.getClientId();
    /**
     * In debug mode a fixed literal id is used, otherwise the id from the network config. The
     * choice is made once, when the class loads.
     */
    private static final String appId = NetworkState.getInstance().isDebugMode() ? "wxThisIsADebugClient" : NetworkState.getInstance().config.getWeChatAppId();

    public static String getAppId()
    {
        return appId;
    }

    private static IWXAPI createApi()
    {
        // The third argument is the SDK's signature-check flag, which is set only outside debug
        // mode.
        IWXAPI api = WXAPIFactory.createWXAPI(UniApplication.getInstance(), appId, !NetworkState.getInstance().isDebugMode());
        api.registerApp(appId);
        return api;
    }

    public static void shareImage(Uri uri, String description)
    {
        IWXAPI api = WeChatShareHelper.createApi();
        if (api.isWXAppInstalled())
        {
            WXImageObject mediaObject = new WXImageObject();
            mediaObject.setImagePath(uri.getPath());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The client id is followed by the current epoch milliseconds as a decimal string.
            req.transaction = transactionPrefix + String.valueOf(System.currentTimeMillis());
            Bitmap thumbImage = null;
            try
            {
                // A failed thumbnail decode is ignored, and the message is then built without a
                // thumbnail.
                thumbImage = BitmapLoader.decode(uri, 152, 152, true, true);
            }
            catch (IOException e)
            {

            }
            req.message = buildMessage(null, description, thumbImage, mediaObject);
            // The scene is set to session only when the installed app reports an API level of at
            // least 553779201; below that the request keeps the SDK's default scene.
            if (api.getWXAppSupportAPI() >= 553779201)
            {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        }
    }

    public static void shareWebpage(String webpageUrl, Bitmap thumbImageBitmap, String title, String desc)
    {
        IWXAPI api = WeChatShareHelper.createApi();
        if (api.isWXAppInstalled())
        {
            WXWebpageObject mediaObject = new WXWebpageObject();
            mediaObject.webpageUrl = webpageUrl;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transactionPrefix + String.valueOf(System.currentTimeMillis());
            // A missing thumbnail falls back to the decoded app logo resource.
            req.message = WeChatShareHelper.buildMessage(title, desc,
                     thumbImageBitmap == null ? BitmapFactory.decodeResource(UniApplication.getInstance().getResources(), R.drawable.about_logo) : thumbImageBitmap,
                     mediaObject);
            if (api.getWXAppSupportAPI() >= 553779201)
            {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        }
    }

    public static void shareImageToTimeline(Uri uri, String description)
    {
        IWXAPI api = WeChatShareHelper.createApi();
        // Timeline shares need the same API level as the session check, and below it they send
        // nothing at all.
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 553779201)
        {
            WXImageObject mediaObject = new WXImageObject();
            mediaObject.setImagePath(uri.getPath());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transactionPrefix + String.valueOf(System.currentTimeMillis());
            Bitmap thumbImage = null;
            try
            {
                thumbImage = BitmapLoader.decode(uri, 152, 152, true, true);
            }
            catch (IOException e)
            {

            }
            req.message = buildMessage(null, description, thumbImage, mediaObject);
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    public static void shareWebpageToTimeline(String webpageUrl, Bitmap thumbImageBitmap, String title, String desc)
    {
        IWXAPI api = WeChatShareHelper.createApi();
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 553779201)
        {
            WXWebpageObject mediaObject = new WXWebpageObject();
            mediaObject.webpageUrl = webpageUrl;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transactionPrefix + String.valueOf(System.currentTimeMillis());
            req.message = WeChatShareHelper.buildMessage(title, desc,
                    thumbImageBitmap == null ? BitmapFactory.decodeResource(UniApplication.getInstance().getResources(), R.drawable.about_logo) : thumbImageBitmap,
                    mediaObject);
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    /**
     * Thumbnail edge in pixels used by buildMessage; it matches the literal decode bounds in the
     * image methods.
     */
    private static final int THUMB_SIZE = 152;

    private static WXMediaMessage buildMessage(String title, String desc, Bitmap thumbImageBitmap, WXMediaMessage.IMediaObject mediaObject)
    {
        WXMediaMessage message = new WXMediaMessage();
        // A null or empty title or description is left unset rather than assigned.
        if (StringUtils2.isNotEmpty(title))
        {
            message.title = title;
        }
        if (StringUtils2.isNotEmpty(desc))
        {
            message.description = desc;
        }
        if (thumbImageBitmap != null)
        {
            message.setThumbImage(BitmapLoader.scale(thumbImageBitmap, THUMB_SIZE, THUMB_SIZE));
        }
        message.mediaObject = mediaObject;
        return message;
    }
}
