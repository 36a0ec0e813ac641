/*
 * Loads the SVG text for one image id. A cached string is returned at once; otherwise the id is
 * URL-encoded onto the batch SVG URL and requested, and the first non-blank result is cached and
 * delivered. joinIds builds a comma-separated id list from image elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SvgLoader
{

    public List<BatchSvgApi> requests;

    public SvgLoader()
    {
        requests = new ArrayList();
    }

    public final void loadSvg(final String imageId, final ResultCallback<String> callback)
    {
        // The full image URL is the cache key, used both for the lookup and for storing the
        // result.
        final String key = BaseApiUrls.getImageUrl(imageId);
        ImageCache.getInstance();
        String cachedSvg = SvgImageCache.unlockKey(key);
        if(!StringUtils2.isEmpty(cachedSvg))
        {
            // On a cache hit the callback runs synchronously; on a miss it runs later, from
            // onSuccess.
            callback.onResult(cachedSvg);
        } else
        {
            String url = (new StringBuilder()).append(BaseApiUrls.getApeSvgBatchUrl()).append(UrlUtils.encode(imageId, "UTF-8")).toString();
            (new BatchSvgApi(url) {

                @Override
                protected final void onSuccess(Object result)
                {
                    List list = (List)result;
                    super.onSuccess(list);
                    // An empty or blank response never invokes the callback.
                    if(!CollectionUtils.isEmpty(list) && !StringUtils2.isBlank((String)list.get(0)))
                    {
                        SvgImageCache.getInstance().putString(key, (String)list.get(0));
                        callback.onResult((String)list.get(0));
                    }
                }
            }).call(AppController.getInstance().currentActivity);
        }
    }

    /**
     * Example: sources "a" and "b" give "a,b"; an empty list gives "".
     */
    public static String joinIds(List<ImageElement> list)
    {
        StringBuilder stringbuilder = new StringBuilder();
        for(int i = 0; i < list.size(); i++)
        {
            if(i > 0)
                stringbuilder.append(',');
            stringbuilder.append(list.get(i).source);
        }
        return stringbuilder.toString();
    }


}
