/*
 * Loads the discovery promotion entries and binds them to list cells. refresh() hands the cached
 * list, or the bundled raw JSON defaults when no cache exists, to the listener at once, then
 * starts a PromotionLoadTask that fetches, filters and downloads icons before calling back. The
 * promotions field is shared with that task, which writes it after a network fetch. Whether an
 * entry is "new" depends on the event id stored per switch key in GroupBulletinStore: bindCell,
 * markShown and countNew read that id and keep the store's remind count in step with the dots they
 * show or clear.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.discovery.promotion.Promotion;
import com.vallenix.android.s.data.frog.PromotionFrogData;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.uni.UniApplication;
import com.google.gson.reflect.TypeToken;

import info.app.main.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PromotionHelper
{
    /**
     * The three built-in switch keys: isEnabled checks membership here, and filterEnabled keeps
     * these entries whatever the feature switch says.
     */
    private static final List<String> switchKeys = new ArrayList<String>();
    /**
     * Bundled fallback drawable for each built-in key, used by bindCell when no icon is cached;
     * any other key falls back to discovery_mall.
     */
    private static final Map<String, Integer> iconResIds = new HashMap<String, Integer>();

    static
    {
        switchKeys.add("yuanDaily");
        switchKeys.add("solarRecommend");
        switchKeys.add("tutorRecommend");
        iconResIds.put("yuanDaily", R.drawable.discovery_yuan_daily);
        iconResIds.put("solarRecommend", R.drawable.discovery_solar);
        iconResIds.put("tutorRecommend", R.drawable.discovery_tutor);
    }

    /**
     * At most one load runs at a time, because refresh cancels the previous task before starting a
     * new one.
     */
    private PromotionLoadTask loadTask;
    /**
     * Held weakly, so every use calls get() and skips the callback when the listener is gone.
     */
    public WeakReference<PromotionListener> listener;
    /**
     * Shared with PromotionLoadTask, which assigns it directly after a network fetch.
     */
    List<Promotion> promotions;

    /**
     * Throws so that every instance is built through the listener constructor.
     */
    private PromotionHelper()
    {
        throw new IllegalArgumentException("Can't create PromotionHelper instance without PromotionListener");
    }

    public PromotionHelper(PromotionListener promotionListener)
    {
        listener = new WeakReference<PromotionListener>(promotionListener);
    }

    public final void refresh()
    {
        // With no cached list, the bundled defaults are shown first so the cell list is not empty
        // while the network load runs.
        if(CollectionUtils.isEmpty(loadPromotions()))
        {
            List<Promotion> list = loadDefaultPromotions();
            if(!CollectionUtils.isEmpty(list) && listener.get() != null)
                listener.get().onPromotionsLoaded(list);
        }
        // Cancelling the old task keeps two loads from both calling the listener.
        if(loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
        // The byte argument only selects the package-visible constructor; its value is ignored.
        loadTask = new PromotionLoadTask(this, (byte)0);
        loadTask.execute(new Void[0]);
    }

    public final List<Promotion> loadPromotions()
    {
        // The in-memory list is reused unless it is empty or the update-tip flag is set; the task
        // sets that flag after a network fetch, which makes this call re-read the API's cached
        // result.
        if(!CollectionUtils.isEmpty(promotions) && !GroupBulletinStore.getInstance().isUpdateTipShown())
            return promotions;
        promotions = (List)(new ExerciseListApi(UserLogic.getInstance().getPhaseId2())).getCached();
        return promotions;
    }

    private List<Promotion> loadDefaultPromotions()
    {
        List list;
        try
        {
            // The anonymous TypeToken subclass carries the List<Promotion> generic type into the
            // JSON parser.
            list = (List)JsonParser.fromJson(IoUtils.readString(UniApplication.getInstance().getResources().openRawResource(R.raw.default_promotions)), new TypeToken<List<Promotion>>() {

            });
        }
        catch(IOException ioexception)
        {
            // A read failure is logged and yields null, which refresh treats the same as an empty
            // list.
            Logger.log(this, "", ioexception);
            return null;
        }
        return list;
    }

    private static boolean isImageCached(String s)
    {
        // The key is the full image URL built from the icon id, the same key saveIcons stores
        // under and bindCell reads.
        return ImageCache.getInstance().existsOnDisk(BaseApiUrls.getApeImageUrl(s));
    }

    // Day and night icons that are set but not cached on disk yet.
    static List<String> collectUncachedIcons(List<Promotion> list)
    {
        // Empty input gives null while "all cached" gives an empty list; the caller checks both
        // with isEmpty, so both skip the download.
        if(CollectionUtils.isEmpty(list))
            return null;
        // Order matters because saveIcons pairs URL i with bitmap i. Each promotion adds its day
        // icon, then its night icon, so two promotions with neither icon cached give four URLs.
        ArrayList<String> uncachedIcons = new ArrayList<String>();
        for(Promotion promotion : list)
        {
            if(StringUtils2.isNotEmpty(promotion.getIcon()) && !isImageCached(promotion.getIcon()))
                uncachedIcons.add(promotion.getIcon());
            if(StringUtils2.isNotEmpty(promotion.getNightIcon()) && !isImageCached(promotion.getNightIcon()))
                uncachedIcons.add(promotion.getNightIcon());
        }
        return uncachedIcons;
    }

    // Scales and caches downloaded icons; false when any icon is missing.
    final boolean saveIcons(List<String> urls, List<Bitmap> bitmaps)
    {
        // Both lists must be non-empty, and bitmaps must hold at least urls.size() entries in the
        // same order.
        if(CollectionUtils.isEmpty(urls) || CollectionUtils.isEmpty(bitmaps))
            return false;
        boolean allSaved = true;
        for(int i = 0; i < urls.size(); i++)
        {
            String s = BaseApiUrls.getApeImageUrl(urls.get(i));
            Bitmap bitmap = bitmaps.get(i);
            if(bitmap == null)
            {
                Logger.log(this, "save image failed: " + s);
                allSaved = false;
            } else
            {
                // Icons are stored at the mall image size; if scaling returns null, the unscaled
                // bitmap is cached instead.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, DrawableSizes.mallImageWidth, DrawableSizes.mallImageHeight, true);
                if(scaledBitmap != null)
                    ImageCache.getInstance().putBoth(s, scaledBitmap);
                else
                    ImageCache.getInstance().putBoth(s, bitmap);
            }
        }
        return allSaved;
    }

    public static List<Promotion> filterEnabled(List<Promotion> list)
    {
        ArrayList<Promotion> enabled = new ArrayList<Promotion>();
        if(!CollectionUtils.isEmpty(list))
        {
            for(Promotion promotion : list)
            {
                // An entry is dropped only when its feature switch is off and its key is not built
                // in; passing either check keeps it.
                if(!FeatureSwitch.isSwitchOn(promotion.getSwitchKey()) && !isEnabled(promotion))
                    continue;
                enabled.add(promotion);
            }
        }
        return enabled;
    }

    public static boolean isEnabled(Promotion promotion)
    {
        // Null counts as not enabled.
        if(promotion != null)
            return switchKeys.contains(promotion.getSwitchKey());
        else
            return false;
    }

    /**
     * When appInstalled is set, the description and the new-dot are hidden. The icon follows the
     * day or night theme.
     */
    public final void bindCell(final SectionItemTextCell cell, final Promotion promotion, boolean appInstalled, final String from)
    {
        if(cell != null)
        {
            String s;
            final boolean showNewDot;
            Bitmap bitmap;
            // Any theme other than DAY uses the night icon.
            if(ThemePlugin.getInstance().getTheme() == ThemePlugin.THEME.DAY)
                s = promotion.getIcon();
            else
                s = promotion.getNightIcon();
            // A cache miss falls back to the bundled drawable for the switch key.
            bitmap = ImageCache.getInstance().getCachedBitmap(BaseApiUrls.getApeImageUrl(s));
            if(bitmap == null)
            {
                ThemePlugin themePlugin = ThemePlugin.getInstance();
                ImageView imageView = cell.getImageView();
                String switchKey = promotion.getSwitchKey();
                int i;
                if(iconResIds.containsKey(switchKey))
                    i = iconResIds.get(switchKey).intValue();
                else
                    i = R.drawable.discovery_mall;
                themePlugin.applyImageResource(imageView, i);
            } else
            {
                cell.getImageView().setImageBitmap(bitmap);
            }
            cell.getImageView().setVisibility(View.VISIBLE);
            cell.setLabelText(promotion.getTitle());
            cell.setArrowVisible(true);
            String description;
            // When the app is installed, the description is replaced by null.
            if(appInstalled)
                description = null;
            else
                description = promotion.getDescription();
            cell.setContentText(description);
            // Posted so that it runs after the cell has been laid out and label widths can be
            // measured.
            cell.post(new Runnable() {

                // Caps the label at 70% of the cell width; retries until the cell is measured.
                final void fitLabelWidth()
                {
                    boolean measured = true;
                    int i = cell.getMeasuredWidth();
                    if(i > 0)
                    {
                        // Example: a 1000 px cell with a 750 px label gives 0.75, which is above
                        // 0.7, so the label is fixed at 700 px wide and the description is cleared
                        // to make room.
                        if(Float.compare((1.0F * (float)cell.getLabelView().getMeasuredWidth()) / (float)i, 0.7F) > 0)
                        {
                            int j = cell.getLabelView().getHeight();
                            cell.getLabelView().setLayoutParams(new LinearLayout.LayoutParams((int)(0.7F * (float)cell.getMeasuredWidth()), j));
                            cell.setContentText("");
                        }
                    } else
                    {
                        // A width of 0 means the cell is not measured yet, so the same Runnable is
                        // posted again and retried on a later frame.
                        measured = false;
                    }
                    if(measured)
                        return;
                    else
                        cell.post(this);
                }

                public final void run()
                {
                    fitLabelWidth();
                }
            });
            boolean hasNewDot;
            // A dot appears only when the app is not installed and isNew holds.
            if(!appInstalled && isNew(promotion))
                hasNewDot = true;
            else
                hasNewDot = false;
            // Copied into a final variable so the click listener can read it.
            showNewDot = hasNewDot;
            // Passing 0 removes the right drawable, so no dot is shown.
            ThemePlugin.getInstance().applyRightDrawable(cell.getLabelView(), showNewDot ? R.drawable.shape_new_dot_middle : 0);
            // A click handler is attached only to entries whose key is not among the built-in
            // switch keys.
            if(!isEnabled(promotion))
                cell.setOnClickListener(new View.OnClickListener() {

                    public final void onClick(View view)
                    {
                        FrogTracker frogTracker = FrogTracker.getInstance();
                        String title = promotion.getTitle();
                        frogTracker.add(new PromotionFrogData(title, "/click", from, "dynamicentry"));
                        UrlRouter.openLink(promotion.getNativeUrl(), promotion.getWebUrl());
                        // Storing the event id makes isNew false for this entry from now on.
                        GroupBulletinStore.getInstance().putPromotionTime(promotion.getSwitchKey(), promotion.getEventId());
                        // The remind count is decremented only when a dot was actually shown, so
                        // it stays equal to the number of visible dots.
                        if(showNewDot)
                        {
                            ThemePlugin.getInstance().applyRightDrawable(cell.getLabelView(), 0);
                            GroupBulletinStore.getInstance();
                            GroupBulletinStore.decrementRemindCount();
                        }
                    }
                });
        }
    }

    /**
     * Acts only on built-in keys: it clears the dot and decrements the remind count when the entry
     * is new, then records its event id. The cell is used only in the new case.
     */
    public static void markShown(SectionItemTextCell sectionItemTextCell, Promotion promotion)
    {
        if(promotion != null && isEnabled(promotion))
        {
            if(isNew(promotion))
            {
                ThemePlugin.getInstance().applyRightDrawable(sectionItemTextCell.getLabelView(), 0);
                GroupBulletinStore.getInstance();
                GroupBulletinStore.decrementRemindCount();
            }
            GroupBulletinStore.getInstance().putPromotionTime(promotion.getSwitchKey(), promotion.getEventId());
        }
    }

    /**
     * An entry is new when its event id is positive, differs from the stored id (0 when none is
     * stored), and the user is not new. Example: stored 5 with event 6 is new; stored 6 with event
     * 6 is not.
     */
    private static boolean isNew(Promotion promotion)
    {
        boolean isNewEntry = false;
        if(promotion != null)
        {
            GroupBulletinStore groupBulletinStore = GroupBulletinStore.getInstance();
            String s = promotion.getSwitchKey();
            long storedEventId = 0L;
            Map map = groupBulletinStore.loadPromotionTimes();
            if(map.containsKey(s))
                storedEventId = ((Long)map.get(s)).longValue();
            long eventId = promotion.getEventId();
            if(eventId > 0L && eventId != storedEventId && !UserLogic.getInstance().isNewUser())
                isNewEntry = true;
        }
        return isNewEntry;
    }

    /**
     * Counts new entries among the filtered list and saves that number as the remind count. The
     * store is updated only when the filtered list is non-empty.
     */
    public static int countNew(List<Promotion> list)
    {
        int newCount = 0;
        if(!CollectionUtils.isEmpty(list))
        {
            List enabled = filterEnabled(list);
            if(!CollectionUtils.isEmpty(enabled))
            {
                Iterator iterator = enabled.iterator();
                while(iterator.hasNext()) 
                {
                    Promotion promotion = (Promotion)iterator.next();
                    if(isNew(promotion))
                        newCount++;
                }
                GroupBulletinStore.getInstance();
                GroupBulletinStore.setRemindCount(newCount);
            }
        }
        return newCount;
    }
}
