/*
 * Reacts to page changes in a question activity's pager. When a page is selected, it logs the
 * page, pauses media, clears the resource and content caches, cancels thread-pool work and
 * broadcasts a highlight refresh. It then notifies the previously shown page, and either shows the
 * new question if its item is already cached or updates the question bar. When scrolling settles,
 * it schedules a refresh.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.vallenix.android.s.question.activity.base.BaseQuestionActivity;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

public final class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
	final BaseQuestionActivity activity;

	private QuestionPageChangeListener(BaseQuestionActivity baseQuestionActivity) {
		activity = baseQuestionActivity;
	}

	public QuestionPageChangeListener(BaseQuestionActivity baseQuestionActivity, byte b) {
		this(baseQuestionActivity);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		Logger.logPage(BaseQuestionActivity.asBaseActivity(activity));

		activity.pauseMedia(true);
		ResourceCache.clear();
		ContentCache.clear();

		ThreadPool.getInstance().cancel(null);

		IntentWrapper in = new IntentWrapper("highlight.ubbview");
		BaseQuestionActivity.getActivityHelper(activity).sendLocalBroadcast(in);

		// The previous page is notified only when it differs from the new one and is still
		// enabled.
		if (position != BaseQuestionActivity.getLastPageIndex(activity) && activity.pagerAdapter
				.isPageEnabled(BaseQuestionActivity.getLastPageIndex(activity))) {
			BaseQuestionActivity.onPageSelected(activity, BaseQuestionActivity.getLastPageIndex(activity));
		}

		if (activity.pagerAdapter.isPageEnabled(position)) {
			// handle question view
			int questionIndex = activity.getItemIndex(position);
			// getCachedItem may also request items near this position. The question is shown only
			// if its own item is already loaded.
			QuestionWithSolution qws = (QuestionWithSolution) BaseQuestionActivity.getSolutionPrefetcher(activity)
					.getCachedItem(questionIndex);
			if (qws != null) {
				BaseQuestionActivity.showQuestion(activity, questionIndex);
			}
		} else if (activity.pagerAdapter.isBlankPage(position)) {
			// Blank pages also show the slide tip, in addition to the question bar update.
			BaseQuestionActivity.updateQuestionBar(activity);
			BaseQuestionActivity.showSlideTip(activity);
		} else {
			// handle other view
			BaseQuestionActivity.updateQuestionBar(activity);
		}

		// This runs last because the earlier steps read the previous value.
		BaseQuestionActivity.setLastPageIndex(activity,position);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		activity.switchState = state;
		// Refreshes only once the pager comes to rest, not while it is dragging or settling.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.scheduleRefresh();
		}
	}
	
}
