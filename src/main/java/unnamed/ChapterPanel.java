/*
 * Vertical panel that shows a chapter title above an answer card and holds the delegate that card
 * adapters read items from. The constructor sizes the title and stores optional colour and
 * background resources, then reapplies the theme so those resources take effect.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.question.AnswerCard;

import info.o2147.zfd903g.R;

public final class ChapterPanel extends FbLinearLayout
{

    /**
     * Read directly by ChapterPagerAdapter for counts, items and selection, so it must be set
     * before any adapter asks for data.
     */
    public ChapterPanelDelegate delegate;
    private int textColorRes;
    private int backgroundRes;
    @ViewId(R.id.answer_card)
    public AnswerCard answerCard;
    @ViewId(R.id.text_chapter_title)
    public TextView titleView;

    /**
     * i is the title height in pixels written into its layout params; j and k are the text colour
     * and background resources, where 0 skips that override in applyTheme.
     */
    public ChapterPanel(Context context, int i, int j, int k)
    {
        super(context);
        textColorRes = j;
        backgroundRes = k;
        ((LinearLayout.LayoutParams)titleView.getLayoutParams()).height = i;
        applyTheme();
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet)
    {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.view_chapter_panel, this);
        // Injection runs after inflation so the @ViewId fields can find their views in the newly
        // inflated layout.
        ViewInjector.injectViews(this, this);
        setOrientation(VERTICAL);
    }

    public final void setDelegate(ChapterPanelDelegate chapterPanelDelegate)
    {
        delegate = chapterPanelDelegate;
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // Each override applies only when its resource is non-zero, so the title otherwise keeps
        // the base theme styling.
        if(backgroundRes != 0)
            getThemePlugin().applyAltBackground(titleView, backgroundRes);
        if(textColorRes != 0)
            getThemePlugin().applyTextColor(titleView, textColorRes);
    }
}
