package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public final class SvgBatchRequest extends BatchSvgApi
{

    final SvgLoader loader;
    final List sizes;
    final SvgImageCache cache;
    final ResultCallback callback;

    public SvgBatchRequest(SvgLoader svgloader, String s, List list, SvgImageCache imagecache, ResultCallback resultcallback)
    {
        super(s);
        loader = svgloader;
        sizes = list;
        cache = imagecache;
        callback = resultcallback;
    }

    @Override
    protected final void onSuccess(Object obj)
    {
        List list = (List)obj;
        super.onSuccess(list);
        // Results pair with sizes by index. On a count mismatch nothing is cached and the callback
        // is not called.
        if(sizes.size() != list.size())
        {
            Logger.log(this, (new StringBuilder("GetBatchSvgApi not match: ")).append(getUrl()).toString());
            return;
        }
        float f = NotificationHelper.density;
        for(int i = 0; i < sizes.size(); i++)
        {
            ImageElement svgimage = (ImageElement)sizes.get(i);
            String s = ApiUrls2.getImageUrl(svgimage.source);
            // The SVG text is cached even if rendering below fails.
            cache.putString(s, (String)list.get(i));
            SvgLoader svgloader = loader;
            String s1 = (String)list.get(i);
            // Sizes are scaled by density and truncated. For example, 24 at density 1.5 gives 36
            // px.
            int j = (int)((float)svgimage.width * f);
            int k = (int)((float)svgimage.height * f);
            Bitmap bitmap = SvgImageCache.svgToBitmap(s1, j, k);
            if(bitmap == null)
            {
                Logger.log(svgloader, (new StringBuilder("GetBatchSvgApi null: ")).append(s).toString());
            } else
            {
                ImageCache.getInstance().putBoth(s, bitmap);
            }
        }

        // Called once after all entries, even when some bitmaps failed.
        callback.onResult(true);
    }
}
