/*
 * Finds the SVG images of UniUbbView items that SvgImageCache does not yet hold and fetches them
 * in batched requests to the SVG batch URL; when a batch succeeds, it calls invalidatePaperLabels
 * on the views whose items the batch carried. loadSvgs collects the uncached items view by view
 * and records a count for each view. splitAndLoad cuts that list into batches limited by URL
 * length and maps each batch back to its views through those counts. loadSvgBatch filters the
 * items again and starts the request, which is kept in the SvgLoader's request list so that
 * cancelRequests can cancel every started request and empty the list.
 */
package unnamed;

import com.vallenix.android.uni.ui.UniUbbView;

import lombok.SneakyThrows;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class UbbSvgLoader
{
    /**
     * Holds the list of started batch requests; each SvgBatchRequest is also given this loader.
     */
    private SvgLoader requestQueue;

    public UbbSvgLoader()
    {
        requestQueue = new SvgLoader();
    }

    public final void cancelRequests()
    {
        SvgLoader loader = requestQueue;
        // Cancels each request in the list, then empties it; a null or empty list is left as it
        // is.
        if (!CollectionUtils.isEmpty(loader.requests))
        {
            BatchSvgApi request;
            for (Iterator iterator = loader.requests.iterator(); iterator.hasNext(); request.cancel())
            {
                request = (BatchSvgApi)iterator.next();
            }

            loader.requests.clear();
        }
    }

    /**
     * Nothing is requested when views is empty or every SVG is already cached. Items are collected
     * view by view in list order, so each view's uncached items stay contiguous, which
     * splitAndLoad relies on.
     */
    public final void loadSvgs(List views)
    {
        if (!CollectionUtils.isEmpty(views))
        {
            SvgImageCache cache = SvgImageCache.getInstance();
            List missing = new LinkedList();
            // counts[i] is the number of SVG items of view i that contains returns false for. For
            // example, counts {2,0,3} means items 0–1 belong to view 0 and items 2–4 belong to
            // view 2.
            int counts[] = new int[views.size()];
            for (int i = 0; i < views.size(); i++)
            {
                List svgList = ((UniUbbView)views.get(i)).getSvgList();
                int count = 0;
                if (!CollectionUtils.isEmpty(svgList))
                {
                    for (Iterator iterator = svgList.iterator(); iterator.hasNext();)
                    {
                        ImageElement item = (ImageElement)iterator.next();
                        if (!cache.contains(BaseApiUrls.getImageUrl(item.source)))
                        {
                            missing.add(item);
                            count++;
                        }
                    }

                }
                counts[i] = count;
            }

            if (!missing.isEmpty())
            {
                splitAndLoad(missing, views, counts);
                return;
            }
        }
    }

    // splits the items into batches whose request URL stays within 1024 characters, except
    // that an item too long on its own is sent alone in its batch
    @SneakyThrows
    private void splitAndLoad(List items, List views, int counts[])
    {
        int size = items.size();
        int baseLength = BaseApiUrls.getSvgBatchUrl().length();
        int remaining = 1024 - baseLength;
        int index = 0;
        int start = 0;
        int requestCount = 0;
        while (index < size)
        {
            // Each item costs 3 characters plus its UTF-8 URL-encoded source. For example, with a
            // 24-character base URL (leaving 1000) and items costing 600, 500 and 200: item 0 is
            // taken as the first of its batch, leaving 400. Item 1 does not fit, so batch [0,1) is
            // sent. Item 1 then starts a new batch with 500 left, item 2 fits, and [1,3) is sent
            // after the loop.
            int itemLength = 3 + URLEncoder.encode(((ImageElement)items.get(index)).source, "UTF-8").length();
            if (itemLength <= remaining || start == index)
            {
                index++;
                remaining -= itemLength;
                continue;
            }
            List batch = items.subList(start, index);
            int counted = 0;
            int first = 0;
            // Walks counts to the view that holds item start. With counts {2,0,3} and start 2,
            // counted reaches 2 and first stops at 2, since 2+3 is greater than 2.
            for (; counted + counts[first] <= start; first++)
            {
                counted += counts[first];
            }

            int last = first;
            // Then moves last forward until the counted items cover the batch end; with index 5,
            // this stops at last 3. Views in that range with a count of zero are left out of the
            // set.
            while (counted < index) 
            {
                counted += counts[last];
                last++;
            }
            Set set = new HashSet();
            for (; first < last; first++)
            {
                if (counts[first] != 0)
                {
                    set.add((UniUbbView)views.get(first));
                }
            }

            loadSvgBatch(set, batch);
            requestCount++;
            remaining = 1024 - baseLength;
            start = index;
        }

        // The last batch is sent with every view passed in, not only the views its items came
        // from.
        if (start < index)
        {
            loadSvgBatch(views, items.subList(start, index));
            requestCount++;
        }
        new StringBuilder().append(items.size()).append(" split to ").append(requestCount).append(" requests");
        Logger.info("svg");
    }

    /**
     * SneakyThrows lets URLEncoder's checked UnsupportedEncodingException pass without a throws
     * clause, here and in splitAndLoad.
     */
    @SneakyThrows
    private void loadSvgBatch(Collection views, List items)
    {
        // contains is checked again here, so items that are locked by now are dropped. If none
        // remain, the callback runs at once with true.
        if (!CollectionUtils.isEmpty(items))
        {
            SvgLoader loader = requestQueue;
            ResultCallback callback = new ResultCallback()
            {
                @Override
                public final void onResult(Object success)
                {
                    // Only a successful result redraws the views, by calling invalidatePaperLabels
                    // on each one.
                    if (((Boolean)success).booleanValue() && !CollectionUtils.isEmpty(views))
                    {
                        UniUbbView view;
                        for (Iterator iterator = views.iterator(); iterator.hasNext(); view.invalidatePaperLabels())
                        {
                            view = (UniUbbView)iterator.next();
                        }

                    }
                }

            };
            if (!CollectionUtils.isEmpty(items))
            {
                SvgImageCache cache = SvgImageCache.getInstance();
                List missing = new LinkedList();
                Iterator iterator = items.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    ImageElement item = (ImageElement)iterator.next();
                    if (!cache.contains(BaseApiUrls.getImageUrl(item.source)))
                    {
                        missing.add(item);
                    }
                } while (true);
                if (missing.isEmpty())
                {
                    callback.onResult(Boolean.valueOf(true));
                } else
                {
                    // SvgLoader joins the ids of the missing items, and the joined string is
                    // URL-encoded and appended to the batch URL.
                    String ids = SvgLoader.joinIds(missing);
                    String url = BaseApiUrls.getSvgBatchUrl() + URLEncoder.encode(ids, "UTF-8");
                    BatchSvgApi request = new SvgBatchRequest(loader, url, missing, cache, callback);
                    // The request is added to the list before it starts, so cancelRequests can
                    // reach it while it runs.
                    loader.requests.add(request);
                    request.execute(AppController.getInstance().currentActivity);
                }
            }
        }
    }

}
