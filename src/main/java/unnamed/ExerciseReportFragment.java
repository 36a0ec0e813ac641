/*
 * Shows an exercise report with the base header and sets up the top bar once the report is bound.
 * The bar's first button is hidden and its second becomes the share button.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.common.ui.bar.BackAndTwoButtonBar;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.app.client.R;

/**
 * The report of an ordinary exercise: title, header with answer card and capacity changes, and
 * a share button in the bar.
 */
public class ExerciseReportFragment extends HeaderReportFragment {

    @ViewId(R.id.report_bar)
    private BackAndTwoButtonBar reportBar;

    @Override
    protected int getLayoutId() {
        return R.layout.report_fragment_exercise;
    }

    /**
     * This is not an override, so subclasses can replace the bar title here.
     */
    protected String getReportTitle() {
        return "练习报告";
    }

    @Override
    protected void bindReport(ExerciseReport exerciseReport) {
        super.bindReport(exerciseReport);
        reportBar.setTitle(getReportTitle());
        // The first button is hidden, so the delegate's first-click handler stays empty.
        reportBar.firstButton.setVisibility(View.GONE);
        reportBar.getThemePlugin().applyBackground((View) reportBar.secondButton, R.drawable.selector_bar_item_share);
        reportBar.setDelegate(barDelegate);
    }

    /**
     * The delegate is assigned as a field initializer, so it already exists when bindReport hands
     * it to the bar.
     */
    private final TwoButtonBarDelegate barDelegate = new TwoButtonBarDelegate() {
        @Override
        public void onFirstButtonClick() {
        }

        @Override
        public void onSecondButtonClick() {
            share();
        }
    };
}
