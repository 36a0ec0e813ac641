/*
 * Turns a list of question ids into pager pages and answers per-index lookups for the base
 * solution screen. loadQuestions fetches the questions' info and sorts it by material. It builds
 * the adapter held in questionData and fetches the resume page before returning the ids.
 * getFragmentPanels and getQuestionIndex then read the per-question material keys from that
 * adapter, so they assume loadQuestions has already run.
 */
package com.vallenix.android.s.question.activity.base;

import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.uni.data.question.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseSolutionPrefetcher;
import unnamed.CollectionUtils;
import unnamed.PageRange;
import unnamed.QuestionCache;
import unnamed.QuestionIdSolutionPrefetcher;

public abstract class QuestionIdBrowseActivity extends BaseSolutionActivity<Integer> {
    protected abstract List<Integer> getQuestionIds2();

    @Override
    public BaseSolutionPrefetcher createDataSource() {
        return loadCheckedStates();
    }

    @Override
    protected final List<Integer> loadQuestions() throws RequestAbortedException {
        // The ids come from the sorted infos, not from getQuestionIds2, so their order follows the
        // material sort.
        QuestionInfo[] questions = QuestionCache.sortByMaterial(QuestionCache.fetchQuestionInfos(getQuestionIds2()));
        List<Integer> questionIds = QuestionCache.getQuestionIds(questions);

        // The adapter is built only once; a later call keeps the earlier adapter and its question
        // list.
        if (questionData == null) {
            questionData = createAdapter(questionIds, questions);
        }
        int progress = getProgressIndex();
        // An out-of-range saved progress, such as -1 or one past the end of getQuestionIds(),
        // falls back to the first question.
        if (!CollectionUtils.isValidIndex(getQuestionIds(), progress)) {
            progress = 0;
        }
        // The page browsing resumes at is fetched first, before the pager shows it.
        questionData.getItemBlocking(progress);

        return questionIds;
    }

    protected QuestionIdSolutionPrefetcher createAdapter(List<Integer> questionIds, QuestionInfo[] questions) {
        return new QuestionIdSolutionPrefetcher(this, questionIds, questions);
    }

    public QuestionIdSolutionPrefetcher loadCheckedStates() {
        return new QuestionIdSolutionPrefetcher(this);
    }

    @Override
    protected final List<PageRange> getFragmentPanels() {
        List<Integer> materialIds = questionData.groupKeys;
        List<PageRange> ranges = new ArrayList<PageRange>(materialIds.size());
        PageRange pr = null;
        // consecutive questions sharing the same non-zero material id form one range
        for (int i = 0,last = 0; i < materialIds.size(); ++i) {
            int m = materialIds.get(i);
            if (m != 0 && m == last) {
                last = m;
            } else {
                last = m;
                if (pr != null) {
                    ranges.add(pr);
                }
                pr = new PageRange();
                pr.start = i;
            }
            pr.end = i;
        }
        // The last open range is only added here, after the loop; an empty key list yields no
        // ranges.
        if (pr != null) {
            ranges.add(pr);
        }
        return ranges;
    }

    @Override
    protected final boolean isQuestionCompleted(int start, int end, int id) {
        List<Integer> completedIds = getQuestionIds();
        if (CollectionUtils.isEmpty(completedIds)) {
            return false;
        }
        // start and end are inclusive indexes into getQuestionIds(), so end must be below its
        // size.
        for (int i = start; i <= end; ++i) {
            if (completedIds.get(i) == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean isSolved(int i) {
        // True when the item's group key is 0; false when the adapter is missing, because the
        // lookup then returns -1.
        return getQuestionIndex(i) == 0;
    }

    @Override
    protected final int getQuestionIndex(int item) {
        return questionData == null ? -1 : questionData.getGroupId(item);
    }
}
