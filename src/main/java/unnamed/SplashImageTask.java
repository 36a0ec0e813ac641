/*
 * Background task that fetches one bitmap by URL through ImageCache; any failure is logged and
 * yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public final class SplashImageTask extends AsyncTask
{

    private String url;

    protected final Object doInBackground(Object aobj[])
    {
        return decodeBitmap();
    }

    public SplashImageTask(String s)
    {
        url = s;
    }

    private Bitmap decodeBitmap()
    {
        Bitmap bitmap;
        try
        {
            // The false argument is passed through to ImageCache unchanged.
            bitmap = ImageCache.getInstance().getOrFetchBitmap(url, false);
        }
        catch(Exception exception)
        {
            Logger.log("SplashHelper", "", exception);
            bitmap = null;
        }
        return bitmap;
    }

}
