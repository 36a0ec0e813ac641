/*
 * Shows a themed preview resource and then a remote image. loadImage sets the bitmap at once on an
 * ImageCache hit; otherwise it starts an AsyncImageLoadTask on a pool shared by every instance of
 * this class. executeTask tracks one task per view, skips a duplicate request still in flight, and
 * cancels the task it replaces. remoteMode records whether the shown image came from a successful
 * remote load, and applyTheme uses it to choose between reloading the url and re-applying the
 * preview when the theme changes.
 */
package com.vallenix.android.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.vallenix.android.common.theme.ThemePlugin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AsyncImageLoadTask;
import unnamed.BuildUtils;
import unnamed.DrawableIds;
import unnamed.ImageCache;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoadTask;
import unnamed.NightModeHelper;
import unnamed.StringUtils2;
import unnamed.ThemeImagePlugin;
import unnamed.ThemeSupport;

/**
 * 异步相关的ImageView。
 * 
 * 作用是当要显示的图片为远程图片(网络)时，先显示preview图片，再异步加载图片。如果直接是AsyncImageView显示非远程图片时，一般直接显示图片。
 * 另外，preview的图片可以为各个主题的资源图片。即，如果当前为夜间模式，会取到夜间模式下的preview图片，否则取default模式下的preview图片。
 */
public class AsyncImageView extends ImageView implements ThemeSupport
{
    /**
     * Three threads shared by all instances of this class; AsyncRoundImageView keeps a separate
     * pool of its own.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    /** 异步加载接口 */
    private ImageLoadTask loadTask;

    /** 预览图片 */
    private int previewResId;

    /** preview图片是否加载过 */
    private boolean previewLoaded;

    /** 是否需要显示远程图片 */
    public AsyncImageViewMode mode;

    /** 远程图片是否加载成功 */
    public boolean loadFinished;

    /** 远程图片的地址 */
    private String imageUrl;

    /** ImageLoader接口 */
    private ImageLoadCallback loadedCallback;

    /** 当前远程图片模式是否加载过 */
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
        // Picks the flag for the image currently shown: loadFinished in remote mode, previewLoaded
        // otherwise.
        return NightModeHelper.isThemeEnabled(getContext()) && (remoteMode ? loadFinished : previewLoaded);
    }

    @Override
    public final void applyTheme()
    {
        if (remoteMode)
        {
            // Reloads only when a remote load was requested with a non-empty url.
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

    /**
     * Runs once at class load and asks the cache for both default placeholder bitmaps.
     */
    static
    {
        ImageCache.getInstance().getResourceBitmap(DrawableIds.default_img);
        ImageCache.getInstance().getResourceBitmap(DrawableIds.default_img_night);
    }

    /**
     * 初始化ImageView
     * 
     * @param context
     */
    public AsyncImageView(Context context)
    {
        super(context);
        this.mode = AsyncImageViewMode.NONE;
        this.remoteMode = false;

        LayoutInflater.from(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mode = AsyncImageViewMode.NONE;
        this.remoteMode = false;

        LayoutInflater.from(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mode = AsyncImageViewMode.NONE;
        this.remoteMode = false;
        LayoutInflater.from(context);
    }

    /**
     * 一步完成preview及远程图片加载，一般用于ListView加载item时使用.
     * 
     * @param url
     * @param previewResId
     */
    public final void loadImage(String url, int previewResId)
    {
        setPreviewImage(previewResId);
        loadImage(url);
    }

    /**
     * 远程图片加载图片。需要先setPreviewImage再用该方法
     * 
     * @param url
     */
    public final void loadImage(String url)
    {
        mode = AsyncImageViewMode.REMOTE;
        this.imageUrl = url;
        // On a cache hit any pending task is cancelled first, then the cached bitmap is shown and
        // success is reported.
        Bitmap bitmap = ImageCache.getInstance().getCachedBitmap(url);
        if (bitmap != null)
        {
            cancelTask();
            setImageBitmap(bitmap);
            onLoadFinished(true);
        }
        else
        {
            // On a miss no bitmap is set here; executeTask may also drop the task as a duplicate
            // of the one already running.
            AsyncImageLoadTask task = new AsyncImageLoadTask(this, this, url);
            executeTask(task);
        }
    }

    /**
     * preview资源图片
     * 
     * @param previewResId
     */
    public void setPreviewImage(int previewResId)
    {
        this.previewResId = previewResId;
        ThemePlugin.getInstance().applyImageWithContext(getContext(), this, previewResId);
    }

    /**
     * 远程图片加载是否成功，在子类加载成回调
     * 
     * @param success
     */
    public final void onLoadFinished(boolean success)
    {
        // A failure leaves remoteMode as it was; the callback hears the result either way.
        if (success)
        {
            remoteMode = true;
        }
        if (loadedCallback != null)
        {
            loadedCallback.onImageLoaded(success);
        }
    }

    @SuppressLint("NewApi")
    public final void executeTask(ImageLoadTask task)
    {
        boolean toExe = true;
        int taskId = task.getTaskId();
        ImageLoadTask current = loadTask;
        // A tracked task of any other ImageLoadTask type is neither checked nor cancelled; it is
        // simply replaced below.
        if (current != null && current instanceof AsyncImageLoadTask)
        {
            AsyncImageLoadTask loadTask = (AsyncImageLoadTask) current;
            // While the current task is still pending or running and not cancelled, a task whose id
            // equals the hash of its url counts as the same request and is not started again. In
            // this block loadTask is the local cast, not the field.
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED && !loadTask.isCancelled()
                    && loadTask.url.hashCode() == taskId)
            {
                toExe = false;
            }
            else
            {
                // cancel(false) does not interrupt a running load; when it returns false, abort is
                // called instead.
                if (!loadTask.cancel(false))
                {
                    loadTask.abort();
                }
            }
        }

        if (toExe)
        {
            // A new load is starting, so the image shown now no longer counts as a finished remote
            // image; loadTask on the next line is the field.
            remoteMode = false;
            loadTask = task;
            // From Honeycomb on, tasks run on the shared pool; older releases use plain execute().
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
        // Finished tasks are left alone, and the field keeps the task reference after cancelling.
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

    /**
     * Static accessors let code outside the view read its task and report completion through
     * onLoadFinished.
     */
    public static ImageLoadTask getLoadTask(AsyncImageView v)
    {
        return v.loadTask;
    }

    public static void setLoadDone(AsyncImageView v, boolean done)
    {
        v.onLoadFinished(done);
    }

    public static ImageCache getBitmapCache()
    {
        return ImageCache.getInstance();
    }

    public final void onLoadError()
    {
        // Sets the two flags that isThemeEnabled reads.
        loadFinished = false;
        previewLoaded = true;
    }

    /** image回调 */
    public void setImageLoadedCallback(ImageLoadCallback onImageLoaded)
    {
        loadedCallback = onImageLoaded;
    }
}
