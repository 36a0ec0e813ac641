package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

public interface PageFragmentProvider {
	/**
	 * 根据位置获取页
	 * 
	 * @param position
	 *            页面的位置
	 * @return 此页面的 Fragment
	 */
	Fragment instantiateFragment(ViewPager pager, int position);

	/**
	 * 获取一个特定题目的页的位置，对于多个题目一页的情况 页和题目是多对一的关联的
	 * 
	 * @param questionIndex
	 *            题目位置
	 * @return 该题目在 Adapter 中的位置
	 */
	int findPageIndex(int questionIndex);

	/**
	 * 查询页的个数
	 */
	int getCount();

	Fragment createFragment(ViewPager pager);

	/**
	 * SolutionPagerAdapter treats the argument as a page position and returns that page's first
	 * question index.
	 */
	int getPageStart(int questionIndex);
}
