/*
 * Shows one chapter of an estimate report: a title, correct and total texts and an answer card,
 * inflated from a layout and bound by view injection. Its data comes through a delegate, which the
 * caller must set before an adapter such as ChapterPanelPagerAdapter reads it. toBitmap renders
 * the container, the answer card and the divider as one tall image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.ui.question.AnswerCard;

import info.app.main.R;

import java.util.ArrayList;
import java.util.List;

public final class EstimateChapterPanelView extends FbLinearLayout {
    @ViewId(R.id.answer_card)
    public AnswerCard answerCard;
    @ViewId(R.id.container)
    private ViewGroup container;
    @ViewId(R.id.text_correct)
    public TextView correctText;
    /**
     * ChapterPanelPagerAdapter reads this field directly. It is null until setDelegate is called.
     */
    public EstimateChapterPanelDelegate delegate;
    @ViewId(R.id.divider)
    private View divider;
    @ViewId(R.id.text_title)
    public TextView titleText;
    @ViewId(R.id.text_total)
    public TextView totalText;

    public EstimateChapterPanelView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        inflater.inflate(R.layout.estimate_view_report_chapter_panel, this);
        // Must follow inflate, because the annotated fields can only be filled once the inflated
        // children exist.
        ViewInjector.injectViews(this, this);
        setOrientation(VERTICAL);
    }

    @Override
    public final Bitmap toBitmap() {
        // The three views are captured in this order and stitched top to bottom, so the bitmap
        // starts with the container and ends with the divider. Other children are left out.
        List<View> viewsList = new ArrayList<>();
        viewsList.add(this.container);
        viewsList.add(this.answerCard);
        viewsList.add(this.divider);
        return ScreenCaptureUtils.stitchVertically(ScreenCaptureUtils.captureViews(viewsList, 0), 0);
    }

    public final void setDelegate(EstimateChapterPanelDelegate chapterPanelDelegate) {
        this.delegate = chapterPanelDelegate;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(this, R.color.bg_002);
        getThemePlugin().applyTextColor(this.correctText, R.color.text_048);
        getThemePlugin().applyTextColor(this.totalText, R.color.text_203);
        getThemePlugin().applyBackground(this.divider, R.color.div_009);
    }
}
