/*
 * Builds the page list once, in the constructor, from the source's exercise data and question
 * infos. Nothing in this class rebuilds it later. Each call to addPage appends to both pages and
 * pageEnds, so index i in either list describes the same page. getItem turns a page into a
 * fragment by its type. findPageIndex and getPageStart map between question indexes and page
 * positions.
 */
package com.vallenix.android.s.question.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.vallenix.android.uni.data.question.Chapter;
import com.vallenix.android.uni.data.question.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExerciseData;
import unnamed.FragmentPagerBase;
import unnamed.PageDescriptor;
import unnamed.PageFragmentProvider;
import unnamed.QuestionAnswerCardFragment;
import unnamed.QuestionChapterFragment;
import unnamed.QuestionPagerSource;
import unnamed.StringUtils2;

/**
 * The pages of an exercise: a title page before each named chapter, one page per question or per
 * group of questions sharing a material, and the answer card last.
 */
public class QuestionPagerAdapter extends FragmentPagerBase implements PageFragmentProvider {

    public enum PageType {
        HEADER, QUESTION, FOOTER
    }

    private final long exerciseId;
    private final QuestionPagerSource source;
    /**
     * A descriptor's index is the chapter index for a title page, the first question index for a
     * question page and the question count for the answer card.
     */
    private final List<PageDescriptor> pages = new ArrayList<PageDescriptor>();
    /**
     * The last question index, inclusive, of each question page; title pages store their chapter
     * index and the answer card the question count.
     */
    private final List<Integer> pageEnds = new ArrayList<Integer>();

    public QuestionPagerAdapter(FragmentManager fm, long exerciseId, QuestionPagerSource source) {
        super(fm);
        this.exerciseId = exerciseId;
        this.source = source;
        buildPages();
    }

    private void buildPages() {
        ExerciseData data = source.getData();
        QuestionInfo[] infos = source.getQuestionInfos();
        int count = data.getQuestionIds().size();
        int position = 0;
        // Position carries across chapters, so question indexes run through the whole exercise.
        for (int c = 0; c < data.chapters.length; c++) {
            Chapter chapter = data.chapters[c];
            // A chapter with an empty name gets no title page.
            if (StringUtils2.isNotEmpty(chapter.getName())) {
                addPage(PageType.HEADER, c, c);
            }
            // Chapter counts are clipped to the real question count. Example: 5 questions,
            // position 3, chapter count 4 gives chapterEnd 5. Once position reaches the count,
            // later chapters get no question pages, though named ones still get a title page.
            int chapterEnd = Math.min(position + chapter.getQuestionCount(), count);
            while (position < chapterEnd) {
                int last = position;
                // Missing or short infos leave the question ungrouped.
                QuestionInfo info = infos == null || position >= infos.length ? null : infos[position];
                // Material id 0 means a standalone question; otherwise consecutive questions with
                // the same material join one page.
                if (info != null && info.getMaterialId() != 0) {
                    // Example: materials 0,7,7,7,3 in one five-question chapter give pages 0–0,
                    // 1–3 and 4–4. Grouping stops at the chapter end, so a material spanning two
                    // chapters splits.
                    while (last + 1 < chapterEnd && infos[last + 1] != null
                            && infos[last + 1].getMaterialId() == info.getMaterialId()) {
                        last++;
                    }
                }
                addPage(PageType.QUESTION, position, last);
                position = last + 1;
            }
        }
        addPage(PageType.FOOTER, count, count);
    }

    private void addPage(PageType type, int index, int end) {
        pages.add(new PageDescriptor(type, index));
        pageEnds.add(end);
    }

    private boolean isType(int position, PageType type) {
        // Out-of-range positions answer false instead of throwing.
        return position >= 0 && position < pages.size() && pages.get(position).pageType == type;
    }

    public final boolean isHeader(int position) {
        return isType(position, PageType.HEADER);
    }

    public final boolean isQuestion(int position) {
        return isType(position, PageType.QUESTION);
    }

    public final boolean isFooter(int position) {
        return isType(position, PageType.FOOTER);
    }

    /**
     * Only question pages take answers; title pages and the answer card do not.
     */
    public final boolean isPageEnabled(int position) {
        return isQuestion(position);
    }

    /**
     * A chapter's title page, which holds no question.
     */
    public final boolean isBlankPage(int position) {
        return isHeader(position);
    }

    @Override
    public Fragment getItem(int position) {
        PageDescriptor page = pages.get(position);
        switch (page.pageType) {
            case HEADER:
                Chapter chapter = source.getData().chapters[page.index];
                // The last flag is true only for a title page that is the first page of the pager.
                return QuestionChapterFragment.newInstance(chapter.getName(), chapter.getDesc(), position == 0);
            case QUESTION:
                // The fragment covers questions from page.index through the stored end, inclusive.
                return source.createFragment(page.index, pageEnds.get(position), exerciseId);
            default:
                return new QuestionAnswerCardFragment();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * The page showing the question at questionIndex; 0 when none does.
     */
    @Override
    public int findPageIndex(int questionIndex) {
        // Question page ranges never overlap, so at most one page matches; negative indexes and
        // indexes past the last question fall through to 0.
        for (int i = 0; i < pages.size(); i++) {
            if (isQuestion(i) && pages.get(i).index <= questionIndex && questionIndex <= pageEnds.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The first question of a question page; -1 for title pages and the answer card.
     */
    @Override
    public int getPageStart(int position) {
        return isQuestion(position) ? pages.get(position).index : -1;
    }
}
