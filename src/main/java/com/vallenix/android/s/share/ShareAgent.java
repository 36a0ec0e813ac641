/*
 * Shares a lazily loaded ShareInfo to QQ, Qzone, WeChat or an explicit Android component.
 * Subclasses supply the request that fetches the info and the rule that builds its share URL.
 * loadShareInfo runs that request synchronously at most once with success per agent and keeps the
 * result in shareInfo. Each share method starts a ShareInfoTask with a ShareMode and does the
 * sending in its onShareInfoReady callback, several of them picking an image share when a share
 * URL exists and a link or text share otherwise. Image shares re-store a bitmap from ImageCache
 * under a timestamped key and record the original key so clearCachedImages can drop it later.
 */
package com.vallenix.android.s.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BuildUtils;
import unnamed.FrogTracker;
import unnamed.ImageCache;
import unnamed.Logger;
import unnamed.ShareInfoApi;
import unnamed.ShareInfoTask;
import unnamed.StringUtils2;
import unnamed.SyncRequest;
import unnamed.WeChatShareHelper;

public abstract class ShareAgent {
    /**
     * Shared by every agent; loadAndShare runs its loading tasks here so they can run in parallel
     * instead of waiting on other AsyncTasks.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Null until loadShareInfo succeeds; after that it is reused and never reloaded by this class.
     */
    public ShareInfo shareInfo;
    /**
     * Passed to Tencent.createInstance on every QQ and Qzone share.
     */
    private static String qqAppId = "YOUR_QQ_APP_ID";

    /**
     * Holds the original share-URL keys used by image shares, not the timestamped copies; a Set
     * keeps a repeated key once.
     */
    Set<String> cachedImageUrls = new HashSet<String>();

    /**
     * Called inside loadShareInfo on each load attempt, so it should return a fresh request each
     * time.
     */
    protected abstract ShareInfoApi createShareInfoRequest();

    /**
     * Its result replaces the loaded info's share URL, which decides between image and text or
     * link shares later.
     */
    protected abstract String buildShareUrl(ShareInfo shareInfo);

    /**
     * Returns the current value without loading, so it is null before a successful load.
     */
    public static ShareInfo getShareInfo(ShareAgent shareAgent) {
        return shareAgent.shareInfo;
    }

    /**
     * Blocks on the synchronous request when nothing is loaded yet, so callers such as
     * loadAndShare run it off the main thread.
     */
    public static ShareInfo ensureShareInfo(ShareAgent shareAgent, FbActivity fbActivity) {
        return shareAgent.loadShareInfo(fbActivity);
    }

    public final void shareDefault(final FbActivity activity){
        new ShareInfoTask(this, activity){
            @Override
            public void onShareInfoReady(ShareInfo shareInfo) {
                // Any exception in the share step is caught and logged, so a failed share ends
                // silently.
                try {
                    // With no share URL the info is shared as a link with its title, description,
                    // jump URL and thumbnail.
                    if(shareInfo.getShareUrl() == null){
                        shareLinkToQQ(activity, shareInfo.getTitle(), shareInfo.getDescription()
                                , shareInfo.getJumpUrl(), shareInfo.getThumbUrl());
                    }
                    else{
                        String imageKey = shareInfo.getShareUrl();
                        cachedImageUrls.add(imageKey);
                        Bitmap shareImage = ImageCache.getInstance().getCachedBitmap(imageKey);
                        if (shareImage != null) {
                            // A bitmap found in memory is stored again under the key plus the
                            // millisecond clock, so a key K becomes K followed by those digits and
                            // each share gets its own cache entry; with no bitmap the original key
                            // is shared as is.
                            imageKey += String.valueOf(System.currentTimeMillis());
                            ImageCache.getInstance().putBoth(imageKey,shareImage);
                        }
                        shareImageToQQ(activity, imageKey);
                    }
                } catch (Exception e) {
                    Logger.log(this, "", e);
                }
            }
        }.execute(ShareMode.OTHER);
    }

    /**
     * The cache key is turned into its disk file, and the Uri round trip hands QQ a plain local
     * path in imageLocalUrl.
     */
    public static void shareImageToQQ(FbActivity activity, String imageKey){
        File imageFile = ImageCache.getInstance().getDiskFile(imageKey);
        Uri uri = Uri.fromFile(imageFile);
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", uri.getPath());
        // The request type is a fixed value this method always sends with a local image path;
        // shareLinkToQQ sends a different one with link fields.
        params.putInt("req_type", 5);
        Tencent tencent = Tencent.createInstance(qqAppId, activity);
        tencent.shareToQQ(activity, params, null);
    }

    public static void shareLinkToQQ(FbActivity activity,
        String title, String desc, String url, String shareImageUrl
    ){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", shareImageUrl);
        // A Tencent instance is created per call from the static app id, with no listener for the
        // result.
        final Tencent tencent = Tencent.createInstance(qqAppId, activity);
        tencent.shareToQQ(activity, params, null);
    }

    public final void shareToQzoneMode(final FbActivity activity, final boolean shareMode2){
        new ShareInfoTask(this, activity){
            @Override
            public void onShareInfoReady(ShareInfo shareInfo) {
                try {
                    // The flag picks a link share built from jump URL and thumbnail; otherwise the
                    // share URL is shared with its cached image.
                    if(shareMode2){
                        ShareAgent.shareToQzone2(activity, shareInfo);
                    }
                    else{
                        String imageKey = shareInfo.getShareUrl();
                        cachedImageUrls.add(imageKey);
                        Bitmap shareImage = ImageCache.getInstance().getCachedBitmap(imageKey);
                        if (shareImage != null) {
                            imageKey += String.valueOf(System.currentTimeMillis());
                            ImageCache.getInstance().putBoth(imageKey,shareImage);
                        }
                        shareToQzoneWithImage(activity, shareInfo, imageKey);
                    }
                } catch (Exception e) {
                    Logger.log(this, "", e);
                }
            }
        }.execute(ShareMode.OTHER);
    }

    public static void shareToQzoneWithImage(FbActivity activity, ShareInfo shareInfo, String imageKey) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareInfo.getText());
        // Here the target URL is the share URL and the image entry is the cached file of the key,
        // or the key itself when no file is cached. shareToQzone2 uses the jump URL and thumbnail
        // instead.
        params.putString("targetUrl", shareInfo.getShareUrl());
        if(shareInfo.getDescription() != null){
            params.putString("summary", shareInfo.getDescription());
        }
        if(imageKey != null){
            ArrayList<String> imageUrls = new ArrayList<String>();
            File imageFile = ImageCache.getInstance().getDiskFile(imageKey);
            // An existing file wins; a missing or null file leaves the raw key, so the entry is
            // either a local path or the key string.
            imageUrls.add(imageFile != null && imageFile.exists() ? imageFile.getAbsolutePath() : imageKey);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        // Both Qzone methods send the same fixed flag value.
        params.putInt("cflag", 1);
        Tencent tencent = Tencent.createInstance(qqAppId, activity);
        tencent.shareToQzone(activity, params, null);
    }

    public static void shareToQzone2(FbActivity activity, ShareInfo shareInfo) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",
                shareInfo.getTitle() != null ? shareInfo.getTitle() : shareInfo.getText());
        params.putString("targetUrl", shareInfo.getJumpUrl());
        if(shareInfo.getDescription() != null){
            params.putString("summary", shareInfo.getDescription());
        }
        String thumbUrl = shareInfo.getThumbUrl();

        // With no thumbnail the imageUrl list is left out entirely rather than sent empty.
        if(thumbUrl != null){
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(thumbUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        params.putInt("cflag", 1);
        Tencent tencent = Tencent.createInstance(qqAppId, activity);
        tencent.shareToQzone(activity, params, null);
    }

    public final void shareToWechatSession(final FbActivity activity, final boolean shareMode2){
        // A true flag shares a webpage under WECHAT_SESSION; a false one shares an image under
        // OTHER, so recordShareChannel would only see the WeChat mode for the webpage path.
        if(shareMode2){
            new ShareInfoTask(this, activity){
                @Override
                public void onShareInfoReady(ShareInfo shareInfo) {
                    // The thumbnail bitmap is only looked up for a non-empty thumb URL and may
                    // still be null when the cache lacks it; these callbacks catch no exceptions.
                    WeChatShareHelper.shareWebpage(shareInfo.getJumpUrl()
                            , StringUtils2.isNotEmpty(shareInfo.getThumbUrl())?
                            ImageCache.getInstance().getCachedBitmap(shareInfo.getThumbUrl()):null
                            , shareInfo.getTitle()
                            , shareInfo.getDescription()
                    );
                }
            }.execute(ShareMode.WECHAT_SESSION);
        }
        else{
            new ShareInfoTask(this, activity){
                @Override
                public void onShareInfoReady(ShareInfo shareInfo) {
                    String imageKey = shareInfo.getShareUrl();
                    cachedImageUrls.add(imageKey);
                    Bitmap shareImage = ImageCache.getInstance().getCachedBitmap(imageKey);
                    if (shareImage != null) {
                        imageKey += String.valueOf(System.currentTimeMillis());
                        ImageCache.getInstance().putBoth(imageKey,shareImage);
                    }
                    // The disk file of the possibly timestamped key becomes a file Uri shared with
                    // the info's text.
                    WeChatShareHelper.shareImage(Uri.fromFile(ImageCache.getInstance().getDiskFile(imageKey)),shareInfo.getText());
                }
            }.execute(ShareMode.OTHER);
        }
    }

    public final void shareToWechatTimeline(final FbActivity activity, final boolean shareMode2){
        // Mirrors shareToWechatSession, but sends to the timeline and tags the webpage path with
        // WECHAT_TIMELINE.
        if(shareMode2){
            new ShareInfoTask(this, activity){
                @Override
                public void onShareInfoReady(ShareInfo shareInfo) {
                    WeChatShareHelper.shareWebpageToTimeline(shareInfo.getJumpUrl()
                            , StringUtils2.isNotEmpty(shareInfo.getThumbUrl())?
                                ImageCache.getInstance().getCachedBitmap(shareInfo.getThumbUrl()):null
                            , shareInfo.getTitle()
                            , shareInfo.getDescription()
                    );
                }
            }.execute(ShareMode.WECHAT_TIMELINE);
        }
        else{
            new ShareInfoTask(this, activity){
                @Override
                public void onShareInfoReady(ShareInfo shareInfo) {
                    String imageKey = shareInfo.getShareUrl();
                    cachedImageUrls.add(imageKey);
                    Bitmap shareImage = ImageCache.getInstance().getCachedBitmap(imageKey);
                    if (shareImage != null) {
                        imageKey += String.valueOf(System.currentTimeMillis());
                        ImageCache.getInstance().putBoth(imageKey,shareImage);
                    }
                    WeChatShareHelper.shareImageToTimeline(Uri.fromFile(ImageCache.getInstance().getDiskFile(imageKey)),shareInfo.getText());
                }
            }.execute(ShareMode.OTHER);
        }
    }

    /**
     * Sends to one named component; an image share when a share URL exists, else the text via
     * sendTextIntent.
     */
    public final void shareTextOrImage(
            final FbActivity activity,
            final String packageName,
            final String className){
        new ShareInfoTask(this, activity){
            @Override
            public void onShareInfoReady(ShareInfo shareInfo) {
                if(shareInfo.getShareUrl() == null){
                    sendTextIntent(activity, shareInfo.getText(),
                            packageName,
                            className);
                }
                else{
                    String imageKey = shareInfo.getShareUrl();
                    cachedImageUrls.add(imageKey);
                    Bitmap shareImage = ImageCache.getInstance().getCachedBitmap(imageKey);
                    if (shareImage != null) {
                        imageKey += String.valueOf(System.currentTimeMillis());
                        ImageCache.getInstance().putBoth(imageKey,shareImage);
                    }
                    Uri uri = Uri.fromFile(ImageCache.getInstance().getDiskFile(imageKey));
                    String text = shareInfo.getText();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // Text is attached only when non-empty, so an image can go out with no
                    // caption.
                    if (StringUtils2.isNotEmpty(text)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // An explicit class name means startActivity throws ActivityNotFoundException
                    // when that component is not installed.
                    shareIntent.setClassName(packageName, className);
                    activity.startActivity(shareIntent);
                }
            }
        }.execute(ShareMode.OTHER);
    }

    /**
     * Same as shareTextOrImage except the caption on the image share is the title, not the text;
     * the fallback without a share URL still sends the text.
     */
    public final void shareTitledImage(
            final FbActivity activity,
            final String packageName,
            final String className){
        new ShareInfoTask(this, activity){
            @Override
            public void onShareInfoReady(ShareInfo shareInfo) {
                if(shareInfo.getShareUrl() == null){
                    sendTextIntent(activity, shareInfo.getText(),
                            packageName,
                            className);
                }
                else{
                    String imageKey = shareInfo.getShareUrl();
                    cachedImageUrls.add(imageKey);
                    Bitmap shareImage = ImageCache.getInstance().getCachedBitmap(imageKey);
                    if (shareImage != null) {
                        imageKey += String.valueOf(System.currentTimeMillis());
                        ImageCache.getInstance().putBoth(imageKey,shareImage);
                    }
                    Uri uri = Uri.fromFile(ImageCache.getInstance().getDiskFile(imageKey));
                    // The title, not the text, is used as the caption here.
                    String text = shareInfo.getTitle();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    if (StringUtils2.isNotEmpty(text)) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setClassName(packageName, className);
                    activity.startActivity(shareIntent);
                }
            }
        }.execute(ShareMode.OTHER);
    }

    public final void shareImageWithText(
            final FbActivity activity,
            final String packageName,
            final String className,
            final Uri uri){
        // Without a caller Uri the shared image comes from shareTitledImage, so the caption then
        // is the title rather than the text.
        if(uri == null){
            shareTitledImage(activity, packageName, className);
            return;
        }
        new ShareInfoTask(this, activity){
            @Override
            public void onShareInfoReady(ShareInfo shareInfo) {
                String text = shareInfo.getText();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                if (StringUtils2.isNotEmpty(text)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                }
                // The caller's Uri is shared directly; the share URL and the image cache are not
                // used on this path.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setClassName(packageName, className);
                activity.startActivity(shareIntent);
            }
        }.execute(ShareMode.OTHER);
    }

    public static void sendTextIntent(Context context, final String text,
                                      String packageName, String className) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Text is always attached here, even when null or empty.
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setClassName(packageName, className);
        context.startActivity(shareIntent);
    }

    /**
     * Logs a click for a known channel and nothing for others. WeChat modes are checked first, so
     * packageName is only read for OTHER and must then be non-null or equals throws. With mode
     * OTHER, the Qzone package and source "home", content is "home/Share" and name "qzone".
     */
    public static void recordShareChannel(ShareMode shareMode, String packageName,
                                          String shareSourceParam) {
        // Built even when no channel matches and nothing is logged.
        String content = shareSourceParam + "/Share";
        String name = null;
        if (shareMode == ShareMode.WECHAT_SESSION) {
            name = "wechatfriends";
        } else if (shareMode == ShareMode.WECHAT_TIMELINE) {
            name = "wechatfriendcircle";
        } else if (packageName.equals("com.sina.weibo")) {
            name = "weibo";
        } else if (packageName.equals("com.tencent.mobileqq")) {
            name = "qq";
        } else if (packageName.equals("com.qzone")) {
            name = "qzone";
        } else if (packageName.equals("com.android.mms")) {
            name = "message";
        } else if (packageName.equals("com.android.email")) {
            name = "email";
        }
        if (name != null) {
            FrogTracker.getInstance().logPhaseClick(content, name);
        }
    }

    @SuppressLint("NewApi")
    public final void loadAndShare(final FbActivity activity) {
        AsyncTask<Void, Void, ShareInfo> loadShareInfoTask = new AsyncTask<Void, Void, ShareInfo>() {
            // Loads if needed and returns the stored info, which is null when loading failed.
            protected final ShareInfo doInBackground(Void... params) {
                ensureShareInfo(ShareAgent.this, activity);
                return getShareInfo(ShareAgent.this);
            }

            protected final void onPostExecute(ShareInfo result) {
                // Runs on the main thread after loading and passes a possibly null result to the
                // hook.
                onShareInfoLoaded(result);
            }
        };
        // On newer platforms the shared cached pool is used; older ones only have plain execute.
        if (!BuildUtils.isPreHoneycomb()) {
            loadShareInfoTask.executeOnExecutor(executor);
        } else {
            loadShareInfoTask.execute();
        }
    }

    /**
     * Hook for subclasses; does nothing by default and receives null when loading failed.
     */
    protected void onShareInfoLoaded(ShareInfo shareInfo) {
    }

    public final void clearCachedImages(){
        // Removes each recorded original key; the timestamped copies stay in the cache and the set
        // is not emptied, so a later call removes the same keys again.
        for(String key : cachedImageUrls){
            ImageCache.getInstance().remove(key);
        }
    }

    /**
     * Synchronized so concurrent callers wait for one request instead of starting several for the
     * same agent.
     */
    private synchronized ShareInfo loadShareInfo(FbActivity activity) {
        if (shareInfo == null) {
            try {
                SyncRequest shareInfoRequest = new SyncRequest(createShareInfoRequest());
                // If the call fails before this assignment, shareInfo stays null and the next call
                // tries again.
                shareInfo = (ShareInfo) shareInfoRequest.syncCall(activity).result;
                // If building the URL throws, shareInfo is already set without this URL and later
                // calls return it as is.
                shareInfo.setShareUrl(buildShareUrl(shareInfo));//图片
            } catch (Exception e) {
                // Only a message is logged; the exception itself is dropped and null may be
                // returned.
                Logger.log(this, "getShareInfo failed");
            }
        }
        return shareInfo;
    }

    /**
     * Where a share goes: a WeChat chat, the WeChat timeline, or any other target.
     */
    public enum ShareMode {
        /**
         * Only the two WeChat values change how recordShareChannel picks a channel name; OTHER
         * defers to the package name.
         */
        OTHER, WECHAT_SESSION, WECHAT_TIMELINE
    }
}
