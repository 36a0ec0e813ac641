/*
 * Lets the user search a list of papers supplied from outside, ranks and shows the matches, and
 * opens an exercise for a chosen paper. The host activity supplies the type, course and grade ids
 * through SearchCallback and receives meta updates through it. The small listener classes act
 * directly on this fragment's views and fields. Each text change calls performSearch, which scores
 * every paper, sorts the shared list with SearchResultComparator and hands the positive-score
 * papers to SearchPaperAdapter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.s.data.paper.SearchedPaper;
import com.vallenix.android.uni.data.frog.PaperFrogData;

import info.client.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索试卷的Fragment，需要附加到目标Activity。
 */
public final class SearchPapersFragment extends NamedPageFragment {
    /**
     * This is the full set to search. filterPapers sorts this list in place and rewrites each
     * paper's score, so holders of the list see it reordered.
     */
    public List<SearchedPaper> papers;
    @ViewId(R.id.container)
    private View container;
    @ViewId(R.id.search_bar)
    private View searchBar;
    @ViewId(R.id.search_icon)
    private ImageView searchIcon;
    @ViewId(R.id.text_input)
    public EditText searchInput;
    @ViewId(R.id.image_delete)
    private ImageView deleteButton;
    @ViewId(R.id.btn_cancel)
    private TextView cancelButton;
    @ViewId(R.id.divider_section)
    private View dividerSection;
    @ViewId(R.id.text_tip)
    private TextView tipText;
    @ViewId(R.id.text_result)
    private TextView resultText;
    @ViewId(R.id.divider)
    private View divider;
    @ViewId(R.id.list_view)
    private ListView listView;
    private SearchPaperAdapter adapter;
    /**
     * 选中的试卷信息
     */
    SearchedPaper selectedPaper;
    /**
     * 用于列表排序的比较器
     */
    private Comparator<SearchedPaper> comparator;
    /**
     * 回调
     */
    public SearchCallback callback;
    /**
     * 省级名称
     */
    String[] provinceNames;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // callback stays null when the host does not implement SearchCallback. showSearchHint,
        // getCourseId, getGradeId and onResume all dereference it without a check.
        if (activity instanceof SearchCallback) {
            callback = (SearchCallback) activity;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.paper_fragment_search_papers, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Any exception during setup is logged rather than thrown, and the steps after the failing
        // one do not run.
        try {
            super.onActivityCreated(savedInstanceState);
            showSearchHint();
            searchInput.setOnKeyListener(new SearchKeyListener(this));
            searchInput.addTextChangedListener(new SearchTextWatcher(this));
            updateDeleteButton(getKeyword());
            deleteButton.setOnClickListener(new ClearClickListener(this));
            cancelButton.setOnClickListener(new CancelClickListener(this));
            adapter = new SearchPaperAdapter(this, getActivity());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SearchItemClickListener(this));
            listView.setOnScrollListener(new SearchScrollListener(this));
            // Picks the first name in the province array that appears in the current quiz's name.
            // It stays empty if no name matches or the quiz is null. The result becomes the
            // comparator's tie-break name.
            provinceNames = getResources().getStringArray(R.array.province_cn);
            final UserInfo.Quiz quiz = UserLogic.getInstance().getUserInfo().getCurrentInfo().getQuiz();
            String provinceName = "";
            for (String name : provinceNames) {
                if (quiz != null && quiz.getName() != null && quiz.getName().contains(name)) {
                    provinceName = name;
                    break;
                }
            }
            comparator = new SearchResultComparator(this, provinceName);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // selectedPaper is only set non-null by SearchItemClickListener. This reload therefore
        // follows a return from an exercise opened from the list, and clearing the field makes it
        // run once per selection.
        if (selectedPaper != null && selectedPaper != null && adapter != null) {
            int paperId = selectedPaper.getPaper().getId();
            int userId = UserLogic.getInstance().getUserInfo().getUserId();
            PaperUserMeta meta = PaperStore.getInstance().loadUserMeta(userId, paperId);
            if (meta != null) {
                callback.onUserMetaUpdated(meta);
            }
            selectedPaper = null;
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment focuses the input and opens the keyboard. Hiding it clears the
        // text, returns to the hint state and closes the keyboard.
        if (!hidden) {
            if (searchInput != null) {
                // 页面被打开时自动获取焦点
                searchInput.requestFocus();
                KeyboardHelper.showKeyboard(this.getActivity(), this.searchInput);
            }
        } else {
            if (searchInput != null) {
                // 页面被隐藏时清空输入框
                searchInput.setText("");
                showSearchHint();
                KeyboardHelper.hideKeyboard(this.getActivity(), this.searchInput);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        KeyboardHelper.hideKeyboard(getActivity(), searchInput);
    }

    @Override
    public final String getPageName() {
        return "Finals";
    }

    /**
     * 更新删除按钮的显示状态
     */
    void updateDeleteButton(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行搜索工作
     */
    public final void performSearch(String keyword) {
        // Old results are cleared first, so the list shows empty while filtering runs.
        tipText.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        hideResultViews();
        adapter.clear();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        List<SearchedPaper> filteredPapers = null;
        // With no papers supplied, filteredPapers stays null and the not-found message is shown.
        if (papers != null && papers.size() > 0) {
            filteredPapers = filterPapers(keyword);
        }
        adapter.notifyDataSetChanged();
        boolean found = filteredPapers != null && filteredPapers.size() > 0;
        if (!found) {
            // 没有搜索到试卷时显示提示信息
            String currentKeyword = getKeyword();
            Course currentCourse = CourseManager.getInstance().getCourse(getCourseId());
            String courseName = currentCourse != null ? currentCourse.getName() : "";
            String tip = getString(R.string.tip_paper_not_found, " \u201c" + currentKeyword + "\u201d ", courseName);
            // The highlight range runs from just after the opening curly quote to the closing one,
            // so it covers the keyword between the quotes.
            SpannableString spannableString = SpanHelper.highlight(getActivity(), tip, R.color.text_102,
                tip.indexOf("\u201c") + 1, tip.lastIndexOf("\u201d"));
            resultText.setText(spannableString);
            resultText.setVisibility(View.VISIBLE);
            resultText.setEnabled(false);
            divider.setVisibility(View.VISIBLE);
            resultText.setEnabled(true);
        }
        PaperFrogData frogData = PaperFrogData.eventPaperSearchResultFrogData(getGradeId(),
                getCourseId(), "Finals", found ? "haveResults" : "noResults");
        FrogTracker.getInstance().log(frogData);
        adapter.clear();
        // A null result is replaced by an empty list before it reaches the adapter.
        adapter.addItems(filteredPapers == null ? new ArrayList<SearchedPaper>() : filteredPapers);
        adapter.notifyDataSetChanged();
    }

    /**
     * 执行试卷搜索
     */
    private List<SearchedPaper> filterPapers(String keyword) {
        List<SearchedPaper> result = new ArrayList<SearchedPaper>();
        // A keyword that is empty after trimming returns an empty list and leaves papers
        // untouched.
        if (StringUtils2.isNotEmpty(keyword.trim())) {
            for (SearchedPaper sp : papers) {
                // Every paper, matched or not, is reset and rescored for this keyword before
                // sorting.
                sp.reset();
                scorePaper(sp, keyword);
            }
            try {
                // If sorting throws IllegalArgumentException, the exception is logged and
                // filtering goes on over the list in whatever order it was left.
                Collections.sort(papers, comparator);
            } catch (IllegalArgumentException e) {
                Logger.error(getActivity(), "", e);
            }
            for (SearchedPaper paper : papers) {
                // Any paper with at least one matched character scores above zero, because each
                // term added per neighbouring pair is greater than -1. Papers with no match score
                // 0 and are dropped.
                if (paper.getScore() > 0) {
                    result.add(paper);
                }
            }
        }
        return result;
    }

    /**
     * 为试卷评分并记录匹配关键字中的字符的位置
     */
    private static void scorePaper(SearchedPaper paper, String keyword) {
        float totalScore = 0;
        List<Integer> indexes, duplicatedWordIndexes;
        String tmpString;
        String title = paper.getPaper().getName();
        // Each whitespace-separated word is scored on its own, and the word scores are summed.
        String[] keywords = keyword.split("\\s+");
        for (String kw : keywords) {
            indexes = new ArrayList<Integer>();
            duplicatedWordIndexes = new ArrayList<Integer>();
            for (int i = 0; i < kw.length(); i++) {
                char c = kw.charAt(i);
                // Each keyword character is matched to its first occurrence in the title. If that
                // position is already taken, every later occurrence of the character is collected
                // as a candidate instead.
                int index = title.indexOf(String.valueOf(c));
                if (index != -1) {
                    if (!indexes.contains(index)) {
                        indexes.add(index);
                    } else {
                        // 第二次出现相同的字
                        for (int idx = index + 1; idx < title.length(); idx++) {
                            if (c == title.charAt(idx)) {
                                duplicatedWordIndexes.add(idx);
                            }
                        }
                    }
                }
            }
            // Candidates are placed in ascending order. Each one is inserted before the first
            // larger index listed after the last index holding the same character, or appended at
            // the end.
            Collections.sort(duplicatedWordIndexes);
            // 把重复出现的字符放到合适的位置
            for (int i = 0; i < duplicatedWordIndexes.size(); i++) {
                for (int j = indexes.size() - 1; j >= 0; j--) {
                    tmpString = title.charAt(duplicatedWordIndexes.get(i)) + "";
                    if (tmpString.equals(title.charAt(indexes.get(j)) + "")) {
                        boolean isInserted = false;
                        for (int k = j + 1; k < indexes.size(); k++) {
                            if (indexes.get(k) > duplicatedWordIndexes.get(i)) {
                                indexes.add(k, duplicatedWordIndexes.get(i));
                                isInserted = true;
                                break;
                            }
                        }
                        if (!isInserted) {
                            indexes.add(duplicatedWordIndexes.get(i));
                        }
                        break;
                    }
                }
            }
            duplicatedWordIndexes.clear();
            // A word's score is its match count plus, for each neighbouring pair, 1/distance when
            // the pair is in title order and -1 - 1/distance when it is reversed. For example,
            // keyword aa on title abca gives [0, 3] and a score of 2 + 1/3 ≈ 2.33. Keyword ba on
            // title abc gives [1, 0] and a score of 2 + 0 = 2, while ab gives 3.
            float score = indexes.size();
            paper.appendIndexes(indexes);
            if (indexes.size() > 1) {
                for (int i = 1; i < indexes.size(); i++) {
                    int distance = indexes.get(i) - indexes.get(i - 1);
                    if (distance > 0) {
                        score += 1.0f / distance;
                    } else if (distance < 0) {
                        score += -1 - 1.0f / distance;
                    }
                }
            }
            totalScore += score;
        }
        paper.setScore(totalScore);
    }

    /**
     * 显示搜索提示信息
     */
    final void showSearchHint() {
        // Hides the list and shows the tip. Callback type 2 gives the final-exam hint with the
        // grade name, and any other type gives the other hint.
        listView.setVisibility(View.GONE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(callback.getType() == 2
                ? getString(R.string.paper_search_final_exam_hint, GradeNames.nameOf(getGradeId()))
                : getString(R.string.paper_search_real_model_hint));
        divider.setVisibility(View.VISIBLE);
        hideResultViews();
    }

    private void hideResultViews() {
        resultText.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * 获取搜索关键字
     */
    public final String getKeyword() {
        return searchInput.getText().toString().trim();
    }

    final int getCourseId() {
        // Both ids come from the callback's group tuple, so the host callback must be set.
        return callback.getGroupTuple().getCourseId();
    }

    final int getGradeId() {
        return callback.getGroupTuple().getGradeId();
    }

    @Override
    public final void applyTheme() {
        // Re-applies theme backgrounds, drawables, text and hint colors, the list divider and the
        // list selector to the bound views through ThemePlugin.
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(container, R.color.bg_paper_search);
        ThemePlugin.getInstance().applyAltBackground(searchBar, R.color.bg_101);
        ThemePlugin.getInstance().applyImageResource(searchIcon, R.drawable.search_icon_search);
        ThemePlugin.getInstance().applyImageResource(deleteButton, R.drawable.search_icon_delete);
        ThemePlugin.getInstance().applyHintColor(searchInput, R.color.search_text_edit_hint);
        ThemePlugin.getInstance().applyTextColor((TextView) searchInput, R.color.text_016);
        ThemePlugin.getInstance().applyTextColor(cancelButton, R.color.text_016);
        ThemePlugin.getInstance().applyAltBackground(dividerSection, R.color.search_input_divider);
        ThemePlugin.getInstance().applyAltBackground((View) resultText, R.color.bg_001);
        ThemePlugin.getInstance().applyAltBackground((View) tipText, R.color.bg_001);
        ThemePlugin.getInstance().applyTextColor(resultText, R.color.search_text_tip);
        ThemePlugin.getInstance().applyTextColor(tipText, R.color.search_text_tip_light);
        ThemePlugin.getInstance().applyAltBackground(divider, R.color.search_list_divider);
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
