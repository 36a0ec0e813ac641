/*
 * Supplies the splash bitmap. getCachedSplash takes the first cached Splash and returns its cached
 * bitmap, starting a background download when the bitmap is missing. preload fetches the splash
 * list and does the same for its first entry. preloadSplash downloads only while server time is
 * inside the splash's start and end window and the image is not cached, running on a cached thread
 * pool where the platform allows it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.vallenix.android.s.data.practice.Splash;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SplashHelper
{

    /**
     * Tasks run on this pool, so splash downloads can proceed in parallel with other AsyncTasks.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Bitmap getCachedSplash()
    {
        List list = (List)(new ListSplashApi(UserLogic.getInstance().getPhaseId2())).loadCache();
        Bitmap bitmap;
        if(CollectionUtils.isEmpty(list))
        {
            bitmap = null;
        } else
        {
            // Only the first splash in the list is considered.
            String s = pickImageUrl((Splash)list.get(0));
            bitmap = ImageCache.getInstance().getCachedBitmap(s);
            // On a miss this call returns null and starts the download; a later call can then find
            // the bitmap.
            if(bitmap == null)
                preloadSplash((Splash)list.get(0));
        }
        return bitmap;
    }

    public static void preload()
    {
        (new ListSplashApi(UserLogic.getInstance().getPhaseId2()) {

            @Override
            protected final void onSuccess(Object result)
            {
                List list = (List)result;
                // The superclass handler runs first; a preload is attempted only for a non-empty
                // list.
                super.onSuccess(list);
                if(!CollectionUtils.isEmpty(list))
                    preloadSplash((Splash)list.get(0));
            }

        }).call((RequestContext)null);
    }

    // Picks the image whose aspect ratio is closest to the screen's.
    private static String pickImageUrl(Splash splash)
    {
        // Height over width, compared with 16:9, 5:3 and 3:2. Example: 1280x800 gives 1.6, with
        // differences of 0.18, 0.07 and 0.1, so the 5:3 image is picked; 1920x1080 picks 16:9.
        float screenRatio = ((float)ScreenDimens.screenHeight * 1.0F) / (float)ScreenDimens.screenWidth;
        float diff16x9 = Math.abs(screenRatio - 1.7777778F);
        float diff5x3 = Math.abs(screenRatio - 1.6666666F);
        float diff3x2 = Math.abs(screenRatio - 1.5F);
        String imageUrl;
        if(diff16x9 < diff5x3 && diff16x9 < diff3x2)
            imageUrl = splash.getImage16x9Url();
        else
        if(diff5x3 < diff3x2)
            imageUrl = splash.getImage5x3Url();
        else
            imageUrl = splash.getImage3x2Url();
        // The same sized URL serves as the cache lookup key and as the download URL, so a
        // preloaded image matches the later lookup.
        return BaseApiUrls.buildSizedImageUrl(imageUrl, ScreenDimens.screenWidth, ScreenDimens.screenHeight);
    }

    /**
     * The lint suppression covers executeOnExecutor, which is used only after the runtime version
     * check below.
     */
    @SuppressLint("NewApi")
    static void preloadSplash(Splash splash)
    {
        long l = SharedDataCache.getInstance().getServerTime();
        // The window is inclusive at both ends and measured against server time, not device time.
        if(l >= splash.getStartTime() && l <= splash.getEndTime())
        {
            String s = pickImageUrl(splash);
            if(ImageCache.getInstance().getCachedBitmap(s) == null)
            {
                SplashImageTask splashImageTask = new SplashImageTask(s);
                // executeOnExecutor exists only from Honeycomb on, so older devices fall back to
                // execute.
                if(!BuildUtils.isPreHoneycomb())
                    splashImageTask.executeOnExecutor(executor, new Void[0]);
                else
                    splashImageTask.execute(new Void[0]);
            }
        }
    }
}
