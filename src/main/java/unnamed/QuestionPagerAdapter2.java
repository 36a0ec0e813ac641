package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class QuestionPagerAdapter2 extends SolutionPagerAdapter {
    public QuestionPagerAdapter2(FragmentManager fm, long enterTime, QuestionPagerHost2 factory) {
        super(fm, enterTime, factory);
    }

    @Override
    public int getPageStart(int index) {
        if (index == pageRanges.size()) {
            return -1;
        }
        return pageRanges.get(index).start;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == pageRanges.size()) {
            EstimateSaveTitleFragment fragment = new EstimateSaveTitleFragment();
            fragment.setAnswerCardSource(((QuestionPagerHost2) factory).getPaperInfo());
            return fragment;
        }
        return factory.createFragment(pageRanges.get(position), exerciseId);
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public boolean isPageEnabled(int position) {
        if (position == pageRanges.size()) {
            return false;
        }
        return true;
    }
}
