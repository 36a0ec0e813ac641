/*
 * Loads a preview and then a remote image the same way AsyncImageView does, but for a
 * RoundImageView, using its own three-thread pool and AsyncRoundImageLoadTask. On a cache miss,
 * the cancelTask flag of loadImage decides whether to start a load or only cancel the pending one.
 * setPreviewImage is private and marks previewLoaded. executeTask and onLoadFinished are private
 * and reachable from outside only through the static getLoadTask and setLoadDone.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.theme.ThemePlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AsyncRoundImageLoadTask;
import unnamed.BuildUtils;
import unnamed.DrawableIds;
import unnamed.ImageCache;
import unnamed.ImageLoadCallback;
import unnamed.NightModeHelper;
import unnamed.ImageLoadTask;
import unnamed.StringUtils2;
import unnamed.ThemeImagePlugin;
import unnamed.ThemeSupport;

public class AsyncRoundImageView extends RoundImageView implements ThemeSupport
{
    /**
     * Separate from AsyncImageView's pool, so loads of the two classes never share threads.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    private ImageLoadTask loadTask;

    private AsyncImageViewMode mode;

    public boolean remoteLoaded;

    private String imageUrl;

    private ImageLoadCallback loadedCallback;

    private boolean remoteMode;

    /** 主题相关 */
    public ThemePlugin getThemePlugin()
    {
        return getImagePlugin();
    }

    public ThemeImagePlugin getImagePlugin()
    {
        return ThemeImagePlugin.get();
    }

    @Override
    public final boolean isThemeEnabled()
    {
        // Needs theming enabled for the context, then uses remoteLoaded while a remote image is
        // shown and previewLoaded otherwise.
        return NightModeHelper.isThemeEnabled(getContext()) && (remoteMode ? remoteLoaded : previewLoaded);
    }

    @Override
    public final void applyTheme()
    {
        if (remoteMode)
        {
            if (mode == AsyncImageViewMode.REMOTE && StringUtils2.isNotEmpty(imageUrl))
            {
                getImagePlugin().load(this, imageUrl);
            }
        }
        else
        {
            getImagePlugin().applyImageResource(this, previewResId);
        }
    }

    private boolean previewLoaded;

    private int previewResId;

    static
    {
        // Runs once at class load and asks the cache for both default placeholder bitmaps.
        ImageCache.getInstance().getResourceBitmap(DrawableIds.default_img);
        ImageCache.getInstance().getResourceBitmap(DrawableIds.default_img_night);
    }

    public AsyncRoundImageView(Context context)
    {
        super(context);

        this.mode = AsyncImageViewMode.NONE;
        this.remoteMode = false;
        LayoutInflater.from(context);
    }

    public AsyncRoundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.mode = AsyncImageViewMode.NONE;
        this.remoteMode = false;
        LayoutInflater.from(context);
    }

    public AsyncRoundImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        this.mode = AsyncImageViewMode.NONE;
        this.remoteMode = false;
        LayoutInflater.from(context);
    }

    public final void loadImage(String url, int previewResId, boolean defaultCancelTask)
    {
        setPreviewImage(previewResId);
        // defaultCancelTask is passed on as loadImage's cancelTask flag.
        loadImage(url, defaultCancelTask);
    }

    public final void loadImage(String url, boolean cancelTask)
    {
        mode = AsyncImageViewMode.REMOTE;
        this.imageUrl = url;
        // On a cache hit, any pending task is cancelled and the cached bitmap is shown whatever
        // the flag says.
        Bitmap bitmap = ImageCache.getInstance().getCachedBitmap(url);
        if (bitmap != null)
        {
            cancelTask();
            setImageBitmap(bitmap);
            onLoadFinished(true);
        }
        else
        {
            // On a miss, true cancels the pending task and starts nothing, so only the preview
            // remains; false starts a new load, which executeTask may drop as a duplicate.
            if (cancelTask)
            {
                cancelTask();
            }
            else
            {
                ImageLoadTask task = new AsyncRoundImageLoadTask(this, this, url);
                executeTask(task);
            }
        }
    }

    private void setPreviewImage(int previewResId)
    {
        this.previewResId = previewResId;
        ThemePlugin.getInstance().applyImageWithContext(getContext(), this, previewResId);
        // isThemeEnabled relies on this flag while no remote image is shown.
        this.previewLoaded = true;
    }

    private void onLoadFinished(boolean success)
    {
        if (success)
        {
            // A failure leaves remoteMode unchanged; the callback is told either way.
            remoteMode = true;
        }

        if (loadedCallback != null)
        {
            loadedCallback.onImageLoaded(success);
        }
    }

    private void executeTask(ImageLoadTask task)
    {
        boolean toExe = true;
        int taskId = task.getTaskId();
        ImageLoadTask current = loadTask;
        // Tasks of any other ImageLoadTask type are replaced without being checked or cancelled.
        if (current != null && current instanceof AsyncRoundImageLoadTask)
        {
            AsyncRoundImageLoadTask loadTask = (AsyncRoundImageLoadTask) current;
            // Same-url requests still pending are detected by hash code and not restarted. loadTask
            // here is the local cast, not the field.
            if (loadTask.url.hashCode() == taskId && loadTask.getStatus() != AsyncTask.Status.FINISHED
                    && !loadTask.isCancelled())
            {
                toExe = false;
            }
            else
            {
                // cancel(false) does not interrupt a running load; abort is the fallback when
                // cancel returns false.
                if (!loadTask.cancel(false))
                {
                    loadTask.abort();
                }
            }
        }

        if (toExe)
        {
            // Cleared because a new load begins; loadTask on the next line is the field, not the
            // local cast above.
            remoteMode = false;
            loadTask = task;
            if (!BuildUtils.isPreHoneycomb())
            {
                task.executeOnExecutor(executor);
            }
            else
            {
                task.execute();
            }
        }
    }

    public final void cancelTask()
    {
        // Finished tasks are left alone, and the field still points at the task after cancelling.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            if (!loadTask.cancel(false))
            {
                loadTask.abort();
            }
        }
    }

    public static ImageCache getImageCache()
    {
        return ImageCache.getInstance();
    }

    public void setImageLoadedCallback(ImageLoadCallback onImageLoaded)
    {
        this.loadedCallback = onImageLoaded;
    }

    /**
     * Give loader code outside the class access to the private task and to the completion path.
     */
    public static ImageLoadTask getLoadTask(AsyncRoundImageView v)
    {
        return v.loadTask;
    }

    public static void setLoadDone(AsyncRoundImageView v, boolean done)
    {
        v.onLoadFinished(done);
    }
}
