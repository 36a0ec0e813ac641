/*
 * Loads the logged-in user's avatar off the UI thread and draws it on an ImageView or as a
 * TextView's left drawable. doInBackground only reads the cache. onPostExecute either shows the
 * result or, on a miss, downloads the image, caches it and queues a new AvatarLoadTask to read it
 * back. It shows the default avatar on an empty avatar id or any exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;

import java.lang.ref.WeakReference;

/**
 * 在后台读取缓存头像并显示到 View 上的任务。
 */
final class AvatarLoadTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * 启动该异步任务的 Activity 弱引用。
     */
    private WeakReference<FbActivity> activityRef;
    /**
     * 待加载头像的 View 弱引用。
     */
    private WeakReference<View> viewRef;


    public AvatarLoadTask(FbActivity activity, View view) {
        // Weak references let the activity and view be collected while the task waits, so either
        // one may be null in onPostExecute.
        activityRef = new WeakReference<FbActivity>(activity);
        viewRef = new WeakReference<View>(view);
    }

    protected final Bitmap doInBackground(Void[] objects) {
        // 读取缓存的头像，可能不存在。
        Bitmap bitmap = null;
        final Bitmap value  = ImageCache.getInstance().getCachedBitmap(UserLogic.getInstance().getCachedAvatarUrl());
        if (value != null) {
            // Scales the cached image to a square with defaultAvatarWidth on each side, with
            // filtering, before the display conversion. A cache miss leaves the result null.
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(value,
                    DrawableSizes.defaultAvatarWidth,
                    DrawableSizes.defaultAvatarWidth, true);
            if (scaledBitmap != null) {
                bitmap = BitmapLoader.toDisplayBitmap(scaledBitmap);
            }
        }
        return bitmap;
    }

    protected final void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A logged-out user gets nothing drawn, not even the default avatar.
        if (!UserLogic.getInstance().isLoggedIn() || activityRef == null || viewRef == null) {
            return;
        }
        try {
            if (bitmap != null) {
                if (viewRef.get() != null) {
                    View view = viewRef.get();
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else if (view instanceof TextView && activityRef.get() != null) {
                        // The TextView path needs the activity's resources to build the drawable,
                        // so it is skipped once the activity is gone.
                        BitmapDrawable draw = new BitmapDrawable(activityRef.get().getResources(), bitmap);
                        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
                    }
                }
            } else {
                // 直接读取不存在，需要从网络加载图片。
                String avatarUrl = UserLogic.getInstance().getUserInfo().getAvatarId();
                if (StringUtils2.isNotEmpty(avatarUrl)) {
                    final FbActivity activity = activityRef.get();
                    final View view = viewRef.get();
                    new ImageApi(BaseApiUrls.getApeSizedImageUrl(avatarUrl)) {
                        protected final void onSuccess(Object ret) {
                            final Bitmap bitmap = (Bitmap) ret;
                            super.onSuccess(bitmap);
                            // 成功获取到图片，写入缓存，并再次加载头像并显示。
                            AvatarLoader.runTask(
                                    new CachePutTask(UserLogic.getInstance().getCachedAvatarUrl(), bitmap));
                            // This task is queued after the put. On the shared single-thread
                            // executor the put finishes before this task looks the avatar up
                            // again.
                            AvatarLoader.runTask(
                                    new AvatarLoadTask(activity, view));
                        }
                    }.execute(activity);
                } else {
                    // An empty avatar id skips the network request and shows the default image.
                    AvatarLoader.showDefaultAvatar(viewRef.get());
                }
            }
        } catch (Exception e) {
            // 出错时显示默认头像
            AvatarLoader.showDefaultAvatar(viewRef.get());
        }
    }
}
