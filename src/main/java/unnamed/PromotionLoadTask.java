/*
 * Background loader for PromotionHelper. With no cached promotions, it fetches them from the
 * network into the helper, sets the update-tip flag, sends a "sync.promotions" local broadcast and
 * reports false. Otherwise it filters the cached list, downloads any uncached icons and reports
 * true. onPostExecute then delivers the list to the listener on the main thread, and clears the
 * flag when every icon was saved.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.s.data.discovery.promotion.Promotion;
import com.vallenix.android.uni.UniApplication;

import java.util.List;

final class PromotionLoadTask extends AsyncTask
{

    final PromotionHelper helper;
    /**
     * True only when saveIcons stored every downloaded icon.
     */
    private boolean hasChanged;
    private List<Promotion> promotions;

    private PromotionLoadTask(PromotionHelper promotionHelper)
    {
        super();
        helper = promotionHelper;
    }

    /**
     * The byte argument is ignored; it only forwards to the private constructor.
     */
    PromotionLoadTask(PromotionHelper promotionHelper, byte byte0)
    {
        this(promotionHelper);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return fetchPromotions();
    }

    protected final void onPostExecute(Object result)
    {
        // The Boolean produced by fetchPromotions.
        boolean success = ((Boolean)result).booleanValue();
        super.onPostExecute(Boolean.valueOf(success));
        if(success && helper.listener.get() != null)
        {
            helper.listener.get().onPromotionsLoaded(promotions);
            // Clearing the flag lets loadPromotions return the in-memory list again instead of
            // re-reading the cache.
            if(hasChanged)
                GroupBulletinStore.getInstance().setUpdateTipShown(Boolean.valueOf(false));
        }
    }

    private Boolean fetchPromotions()
    {
        // Returns false after the fetch, whether it succeeded or not, so onPostExecute does not
        // call the listener on this run.
        if(CollectionUtils.isEmpty(helper.loadPromotions()))
        {
            try
            {
                helper.promotions = (List)(new ExerciseListApi(UserLogic.getInstance().getPhaseId2())).syncCall((RequestContext)null);
                // Setting this flag makes the next loadPromotions call re-read the cached API
                // result.
                GroupBulletinStore.getInstance().setUpdateTipShown(Boolean.valueOf(true));
                LocalBroadcastManager.getInstance(UniApplication.getInstance()).sendBroadcast((new IntentWrapper("sync.promotions")).intent);
            }
            catch(Exception exception)
            {
                Logger.log(this, "", exception);
            }
            return Boolean.valueOf(false);
        }
        // Filtering happens here in the background, so the listener only ever receives enabled
        // entries from this task.
        promotions = PromotionHelper.filterEnabled(helper.loadPromotions());
        if(CollectionUtils.isEmpty(promotions))
            return Boolean.valueOf(false);
        List<String> urls = PromotionHelper.collectUncachedIcons(promotions);
        if(!CollectionUtils.isEmpty(urls))
        {
            try
            {
                List<Bitmap> list = (List)(new PublicImageBatchApi(urls.toArray(new String[0]))).syncCall((RequestContext)null);
                // If the download throws, hasChanged stays false, but the task still reports
                // success for the filtered list.
                hasChanged = helper.saveIcons(urls, list);
            }
            catch(Exception exception)
            {
                Logger.log(helper, "", exception);
            }
        }
        return Boolean.valueOf(true);
    }

}
