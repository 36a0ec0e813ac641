/*
 * Section view with date and month fields and a daily line of text taken from SoupProvider.
 * refreshSoup compares a stored start date with today and asks the provider to advance when they
 * differ. It then maps the stored index through the provider's order list to a line, clearing the
 * text when that line does not exist.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

public final class DateSoupSectionView extends FbLinearLayout {

    @ViewId(R.id.date) public TextView date;
    @ViewId(R.id.month) public TextView month;
    @ViewId(R.id.soup) private TextView soup;

    public DateSoupSectionView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_date_soup_section, this);
        ViewInjector.injectViews(this, this);
        // The same edge margin is used on all four sides.
        setPadding(ScreenDimens.marginEdge, ScreenDimens.marginEdge,
                ScreenDimens.marginEdge, ScreenDimens.marginEdge);
    }

    public final void refreshSoup() {
        TextView tx=this.soup;
        SoupProvider provider = SoupProvider.getInstance();
        LearningPrefs prefs = LearningPrefs.getInstance();
        UniPrefStore store = UniPrefStore.getInstance();
        int ts = DateUtils.currentDate();
        // The start date is stored per user; when none is stored today is the default, so the
        // provider is not advanced.
        int date = UniPrefStore.getSharedPrefs().getInt(prefs.getUserId(), "soup.current.start.date", ts);
        if (date != DateUtils.currentDate()) {
            provider.nextSoup();
        }
        int index = LearningPrefs.getInstance().getSoupCurrentIdIndex();
        new StringBuilder("getSoup(), index: ").append(index).append(" date: ").append(date);
        Logger.log(provider);
        // The stored index selects an entry of order, and that entry names the line to show.
        int i = provider.order.get(index);
        if (i < 0 || CollectionUtils.isEmpty(provider.lines) || i >= provider.lines.size()) {
            tx.setText(null);
        } else {
            tx.setText(provider.lines.get(i));
        }
    }


    public final void applyTheme() {
        super.applyTheme();
        // The calendar child gets its background by id from the theme plugin.
        getThemePlugin().applyBackgroundToChild(this, R.id.calendar, R.drawable.bg_calendar);
        getThemePlugin().applyTextColor(soup, R.color.text_105);
    }
}
