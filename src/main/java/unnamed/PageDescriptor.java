/*
 * Names one pager page by its page type and an index.
 */
package unnamed;

import com.vallenix.android.s.question.pager.QuestionPagerAdapter;

public final class PageDescriptor {
	public QuestionPagerAdapter.PageType pageType;
	public int index;

	public PageDescriptor(QuestionPagerAdapter.PageType pageType, int index) {
		super();
		this.pageType = pageType;
		this.index = index;
	}

}
