/*
 * Handles a batch SVG response. Each returned SVG string is paired by index with the requested
 * item. The SVG text is stored in the SVG cache, rendered to a bitmap at the item's size scaled by
 * screen density, and stored in ImageCache; the callback then receives true.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public final class SvgBatchRequest extends BatchSvgApi
{

    final SvgLoader loader;
    /**
     * ImageElement items in the same order as the request.
     */
    final List sizes;
    final SvgImageCache cache;
    final ResultCallback callback;

    public SvgBatchRequest(SvgLoader svgLoader, String url, List items, SvgImageCache imageCache, ResultCallback resultCallback)
    {
        super(url);
        loader = svgLoader;
        sizes = items;
        cache = imageCache;
        callback = resultCallback;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        List svgs = (List)result;
        super.onSuccess(svgs);
        // When the counts differ, the mismatch is logged and the method returns without calling
        // the callback.
        if(sizes.size() != svgs.size())
        {
            Logger.log(this, (new StringBuilder("GetBatchSvgApi not match: ")).append(getUrl()).toString());
            return;
        }
        float density = NotificationHelper.density;
        for(int i = 0; i < sizes.size(); i++)
        {
            ImageElement item = (ImageElement)sizes.get(i);
            String url = BaseApiUrls.getImageUrl(item.source);
            cache.putString(url, (String)svgs.get(i));
            String svg = (String)svgs.get(i);
            // Sizes are scaled by screen density; for example, 48 units at density 2.0 becomes 96
            // px.
            int width = (int)((float)item.width * density);
            int height = (int)((float)item.height * density);
            Bitmap bitmap = SvgImageCache.svgToBitmap(svg, width, height);
            // A failed render is only logged, and the callback still reports true.
            if(bitmap == null)
            {
                Logger.log(loader, (new StringBuilder("GetBatchSvgApi null: ")).append(url).toString());
            } else
            {
                ImageCache.getInstance().putBoth(url, bitmap);
            }
        }

        callback.onResult(true);
    }
}
