/*
 * Loads a banner cover bitmap off the main thread through ImageCache.getOrFetchBitmap. When the
 * load finishes, it clears HardNotificationFragment.bannerRequested so a later selectBanner call
 * may start another load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public final class CoverImageLoadTask extends AsyncTask<Void, Void, Bitmap>
{

    private String coverUrl;

    @Override
    protected Bitmap doInBackground(Void... params)
    {
        return decodeCover();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        HardNotificationFragment.bannerRequested = false;
    }

    public CoverImageLoadTask(String s)
    {
        coverUrl = s;
    }

    private Bitmap decodeCover()
    {
        Bitmap bitmap = null;
        // Any exception is logged and null is returned, so onPostExecute still runs and still
        // clears the flag.
        try
        {
            bitmap = ImageCache.getInstance().getOrFetchBitmap(coverUrl,true);
        }
        catch(Exception exception)
        {
            Logger.error("HardNotificationFragment", "", exception);
        }
        return bitmap;
    }
}
