/*
 * Avatar helpers used by the loading task: a cache-only load on the calling thread, an
 * asynchronous load that may go to the network, the default-avatar fallback and the task launcher.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;

import info.app.client.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AvatarLoader {

    /**
     * There is one static single-thread executor, so avatar tasks run one at a time in submission
     * order. This lets a cache put finish before the reload that follows it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 加载用户头像，如果图片已缓存则加载显示，否则显示默认头像。
     */
    public static void loadAvatarInto(final Context context, final View view) {
        // A null context or view does nothing, not even the default avatar.
        if (context != null && view != null) {
            // Reads the cache on the calling thread and never touches the network. A miss shows
            // the default avatar.
            final Bitmap avatar = ImageCache.getInstance().getCachedBitmap(UserLogic.getInstance().getCachedAvatarUrl());
            if (avatar != null) {
                final Bitmap bitmap = Bitmap.createScaledBitmap(avatar,
                        DrawableSizes.defaultAvatarWidth,
                        DrawableSizes.defaultAvatarWidth, true);
                if (view instanceof TextView) {
                    final BitmapDrawable draw = new BitmapDrawable(context.getResources(), BitmapLoader.toDisplayBitmap(bitmap));
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(draw, null, null, null);
                }
                else if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(BitmapLoader.toDisplayBitmap(bitmap));
                }
            }
            else {
                showDefaultAvatar(view);
            }
        }
    }

    /**
     * 异步加载用户头像，缓存中没有时从网络获取。
     */
    public static void loadAvatarAsync(final FbActivity activity, final View view) {
        runTask(new AvatarLoadTask(activity, view));
    }

    /**
     * Null views, and views that are neither a TextView nor an ImageView, are left unchanged.
     */
    static void showDefaultAvatar(final View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_default_avatar, 0, 0, 0);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(R.drawable.icon_default_avatar);
            }
        }
    }

    /**
     * 非旧版系统上在单线程执行器中执行任务，否则直接执行。
     */
    @SuppressLint("NewApi")
    static void runTask(final AsyncTask<Void, Void, Bitmap> task) {
        if (task != null) {
            // executeOnExecutor needs API level 11, hence the lint suppression. Older systems fall
            // back to execute(), outside the shared executor.
            if (!BuildUtils.isPreHoneycomb()) {
                task.executeOnExecutor(executor);
            } else {
                task.execute();
            }
        }
    }
}
