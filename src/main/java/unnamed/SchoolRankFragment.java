/*
 * Shows a school leaderboard as one screen of the shared rank list, supplying its request URL,
 * Gson type, header view and row views to RankListFragment. When showRanks receives a list, it
 * starts two background jobs: one fetches per-school like counts and merges them into likeItems,
 * and the other loads a header background image and fills in the top school's name. Every row bind
 * reads likeItems. A tap on a row's like count records the like locally before sending it to the
 * server. The likes callback and the tap handler both touch likeItems, and each holds lock while
 * creating or merging it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.discovery.leaderboard.BaseRanks;
import com.vallenix.android.s.data.discovery.leaderboard.LikeItem;
import com.vallenix.android.s.data.discovery.leaderboard.SchoolRanks;
import com.vallenix.android.s.data.discovery.leaderboard.SchoolRanks.SchoolRank;
import com.vallenix.android.uni.data.frog.RankSchoolFrogData;
import com.google.gson.reflect.TypeToken;

import info.o2147.zfd903g.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SchoolRankFragment extends RankListFragment {
    /**
     * Like state keyed by school id. It stays null until the likes response arrives or the user
     * taps a like, and while it is null rows show an empty count.
     */
    Map<Integer, LikeItem> likeItems;

    /**
     * Monitor held while the likes response replaces or merges likeItems, and while the tap
     * handler creates the map.
     */
    Object lock = new Object();

    @Override
    protected final Object[] getRankItems() {
        return getSchoolRanks();
    }

    @Override
    protected final String getPageName() {
        return "Discover/TopList/XiaoBa";
    }

    /**
     * After the base class shows the list, starts the like-count request and, when the list has an
     * image id, the header image load. Nothing extra happens when ranks is null.
     */
    @Override
    protected final void showRanks(BaseRanks baseRanks) {
        super.showRanks(baseRanks);
        if (this.ranks != null) {
            // Counts from an earlier list are dropped, so rows show blank likes until the new
            // response is merged.
            if (this.likeItems != null) {
                this.likeItems.clear();
                this.likeItems = null;
            }
            // Captured by reference so the callback can tell whether a later showRanks replaced
            // the list while the request was in flight.
            final Object requestedRanks = this.ranks;
            new SchoolRankLikesApi(this.ranks.getRankListId()) {
                @Override
                protected final void onSuccess(Object result) {
                    Map map = (Map) result;
                    super.onSuccess(map);
                    // A response for a list that is no longer shown is ignored.
                    if (SchoolRankFragment.this.ranks != requestedRanks) {
                        return;
                    }
                    // Merge the server counts into the likes recorded locally meanwhile
                    synchronized (SchoolRankFragment.this.lock) {
                        // With nothing recorded locally, the server map is adopted as is.
                        if (SchoolRankFragment.this.likeItems == null) {
                            SchoolRankFragment.this.likeItems = map;
                        } else {
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                int intValue = ((Integer) entry.getKey()).intValue();
                                LikeItem likeItem = (LikeItem) entry.getValue();
                                if (SchoolRankFragment.this.likeItems.containsKey(Integer.valueOf(intValue))) {
                                    // A server item marked liked already counts the user's like,
                                    // so its count replaces the local one. Otherwise the local
                                    // taps made before the response are added on top, e.g. server
                                    // 5 plus one local tap gives 6.
                                    if (likeItem.isLiked()) {
                                        SchoolRankFragment.this.likeItems.get(Integer.valueOf(intValue)).setCount(likeItem.getCount());
                                    } else {
                                        LikeItem likeItem2 = SchoolRankFragment.this.likeItems.get(Integer.valueOf(intValue));
                                        likeItem2.setCount(likeItem.getCount() + SchoolRankFragment.this.likeItems.get(Integer.valueOf(intValue)).getCount());
                                    }
                                } else {
                                    // Schools known only to the server are added unchanged.
                                    SchoolRankFragment.this.likeItems.put(Integer.valueOf(intValue), likeItem);
                                }
                            }
                        }
                    }
                    // Rows re-read likeItems when the adapter is told its data changed.
                    SchoolRankFragment.this.notifyAdapterChanged();
                }
            }.call((FbActivity) getActivity());
            String imageId = this.ranks.getImageId();
            if (StringUtils2.isNotEmpty(imageId)) {
                // Requests the image at the header container's current measured width and height.
                final String url = BaseApiUrls.buildImageUrl(imageId, this.headerView.getHeaderContainer().getMeasuredWidth(), this.headerView.getHeaderContainer().getMeasuredHeight());
                // The fetch runs in doInBackground off the UI thread, and views are only touched
                // in onPostExecute on the UI thread.
                new AsyncTask<Void, Void, BitmapDrawable>() {
                    @Override
                    protected final BitmapDrawable doInBackground(Void... voids) {
                        return loadBitmap();
                    }

                    @Override
                    protected final void onPostExecute(BitmapDrawable bitmapDrawable) {
                        super.onPostExecute(bitmapDrawable);
                        // A failed fetch or a missing header view leaves the default header in
                        // place.
                        if (bitmapDrawable != null && SchoolRankFragment.this.headerView != null) {
                            ThemePlugin.getInstance().applyAlpha(SchoolRankFragment.this.headerView.getHeaderContainer());
                            SchoolRankFragment.this.headerView.getHeaderContainer().setBackgroundDrawable(bitmapDrawable);
                            SchoolRankFragment.this.headerView.getHeaderDefault().setVisibility(View.GONE);
                            ((SchoolRankHeaderView) SchoolRankFragment.this.headerView).getHeaderInBg().setVisibility(View.VISIBLE);
                            SchoolRankFragment.this.ensureHeader();
                            // Fills the in-image label from the first rank's school name, passed
                            // through StringUtils2.abbreviate with a limit of 10.
                            if (SchoolRankFragment.this.getSchoolRanks().length > 0
                                    && SchoolRankFragment.this.getSchoolRanks()[0] instanceof SchoolRank) {
                                String schoolName = SchoolRankFragment.this.getSchoolRanks()[0].getSchoolName();
                                if (StringUtils2.isNotEmpty(schoolName)) {
                                    ((SchoolRankHeaderView) SchoolRankFragment.this.headerView).getTopSchool().setText(StringUtils2.abbreviate(schoolName, 10));
                                }
                            }
                        }
                    }

                    private BitmapDrawable loadBitmap() {
                        try {
                            Bitmap fetchBitmap = ImageCache.getInstance().fetchBitmap(url, true);
                            // If the fragment was detached during the fetch, null is returned
                            // without calling getResources.
                            if (SchoolRankFragment.this.isAdded()) {
                                return new BitmapDrawable(SchoolRankFragment.this.getResources(), fetchBitmap);
                            }
                            return null;
                        } catch (ApiException e) {
                            Logger.error(SchoolRankFragment.this, "", e);
                        } catch (RequestAbortedException e) {
                            Logger.error(SchoolRankFragment.this, "", e);
                        }
                        return null;
                    }
                }.execute(new Void[0]);
            }
        }
    }

    @Override
    protected final String getRankUrl() {
        return BaseApiUrls.getXiaobaUrl();
    }

    @Override
    protected final Class<? extends BaseRanks> getRanksClass() {
        return SchoolRanks.class;
    }

    @Override
    protected final TypeToken getTypeToken() {
        return new TypeToken<DataWithExpiration<SchoolRanks>>() {
        };
    }

    /**
     * Never returns null: a missing rank list or a missing ranks array yields an empty array, so
     * callers can read length without a null check.
     */
    final SchoolRank[] getSchoolRanks() {
        SchoolRank[] ranks = this.ranks != null ? ((SchoolRanks) this.ranks).getRanks() : null;
        return ranks == null ? new SchoolRank[0] : ranks;
    }

    /**
     * Binds one school row, reusing the convert view and the holder kept in its tag. ViewInjector
     * fills the holder's fields on first inflation.
     */
    @Override
    protected final View getItemView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        if (view == null) {
            itemView = getActivity().getLayoutInflater().inflate(R.layout.adapter_rank_school, viewGroup, false);
            SchoolRankViewHolder schoolRankViewHolder = new SchoolRankViewHolder();
            ViewInjector.injectViews(schoolRankViewHolder, itemView);
            itemView.setTag(schoolRankViewHolder);
        } else {
            itemView = view;
        }
        SchoolRankViewHolder holder = (SchoolRankViewHolder) itemView.getTag();
        final SchoolRank schoolRank = getSchoolRanks()[position];
        if (schoolRank != null) {
            // Rank indexes are zero-based, so index 0 shows as 1.
            holder.rankIndexView.setText(String.valueOf(schoolRank.getRankIndex() + 1));
            holder.schoolNameView.setText(schoolRank.getSchoolName());
            // Shows the answer count followed by the R.string.dao text.
            holder.answerCountView.setText(String.format("%d%s", new Object[]{Integer.valueOf(schoolRank.getAnswerCount()), getString(R.string.dao)}));
            // The medal marks the row whose rank index and school name both match those carried by
            // the list itself.
            if (schoolRank.getRankIndex() == this.ranks.getRankIndex() && schoolRank.getSchoolName().equals(((SchoolRanks) this.ranks).getSchoolName())) {
                holder.medalView.setVisibility(View.VISIBLE);
            } else {
                holder.medalView.setVisibility(View.GONE);
            }
            // The view tag records like state for the click handler: TRUE when already liked,
            // FALSE when not, and null while counts are unknown.
            if (this.likeItems != null) {
                if (this.likeItems.containsKey(Integer.valueOf(schoolRank.getSchoolId()))) {
                    LikeItem likeItem = this.likeItems.get(Integer.valueOf(schoolRank.getSchoolId()));
                    holder.likeCountView.setText(formatLikeCount(likeItem.getCount()));
                    ThemePlugin themePlugin = ThemePlugin.getInstance();
                    TextView textView = holder.likeCountView;
                    int likeIconRes = R.drawable.icon_like;
                    if (likeItem.isLiked()) {
                        likeIconRes = R.drawable.icon_liked;
                    }
                    themePlugin.applyLeftDrawable(textView, likeIconRes);
                    holder.likeCountView.setTag(Boolean.valueOf(likeItem.isLiked()));
                } else {
                    holder.likeCountView.setText(formatLikeCount(0));
                    ThemePlugin.getInstance().applyLeftDrawable(holder.likeCountView, R.drawable.icon_like);
                    holder.likeCountView.setTag(Boolean.valueOf(false));
                }
            } else {
                holder.likeCountView.setText("");
                ThemePlugin.getInstance().applyLeftDrawable(holder.likeCountView, R.drawable.icon_like);
                holder.likeCountView.setTag(null);
            }
            holder.likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Boolean bool = (Boolean) view.getTag();
                    // Taps on an already liked row do nothing, while a null or FALSE tag allows a
                    // like.
                    if (bool == null || !bool.booleanValue()) {
                        int schoolId = schoolRank.getSchoolId();
                        TextView textView = (TextView) view;
                        synchronized (lock) {
                            if (SchoolRankFragment.this.likeItems == null) {
                                SchoolRankFragment.this.likeItems = new HashMap();
                            }
                        }
                        LikeItem likeItem = SchoolRankFragment.this.likeItems.get(Integer.valueOf(schoolId));
                        // A school's first like starts at count 1; otherwise the existing count
                        // goes up by one, e.g. 41 becomes 42.
                        if (likeItem == null) {
                            likeItem = new LikeItem(1, true);
                        } else {
                            likeItem.setCount(likeItem.getCount() + 1);
                            likeItem.setLiked(true);
                        }
                        // The row updates at once, before the server call, and its tag becomes
                        // TRUE so a second tap is ignored.
                        if (textView != null) {
                            textView.setText(SchoolRankFragment.formatLikeCount(likeItem.getCount()));
                            ThemePlugin.getInstance().applyLeftDrawable(textView, R.drawable.icon_liked);
                            textView.setTag(Boolean.valueOf(true));
                        }
                        SchoolRankFragment.this.likeItems.put(Integer.valueOf(schoolId), likeItem);
                        // Sends the like with the school id and the current list id, then logs a
                        // click event.
                        new LikeSchoolApi(schoolId, SchoolRankFragment.this.ranks.getRankListId()).call((FbActivity) SchoolRankFragment.this.getActivity());
                        FrogTracker.getInstance().log(new RankSchoolFrogData(schoolRank.getSchoolId(), "/click", "Discover/TopSchool", "favour"));
                    }
                }
            });
        }
        // Theme colours are applied on every bind, including rows whose rank is null.
        ThemePlugin.getInstance().applyAltBackground(itemView, R.color.bg_002);
        ThemePlugin.getInstance().applyTextColor(holder.rankIndexView, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(holder.answerCountView, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(holder.schoolNameView, R.color.text_013);
        ThemePlugin.getInstance().applyTextColor(holder.likeCountView, R.color.text_013);
        ThemePlugin.getInstance().applyImageResource(holder.medalView, R.drawable.icon_gold_medal);
        return itemView;
    }

    @Override
    protected final String getRankTag() {
        return getString(R.string.rank_daily_school_answer_count);
    }

    @Override
    protected final RankHeaderView createHeaderView() {
        return new SchoolRankHeaderView(getActivity());
    }

    /**
     * Counts of 1000 or more show as 999+, while 999 still shows as 999.
     */
    private static String formatLikeCount(int i) {
        return i >= 1000 ? "999+" : String.valueOf(i);
    }
}
