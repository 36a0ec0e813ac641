/*
 * Handles a successful latest-papers request for one phase by rebuilding the section's data in
 * place. It replaces the papers, looks up the current user's stored meta for each paper, and
 * rebuilds the adapter items. It then hides the section when nothing came back. It writes straight
 * into the section's public lists and adapter, so the section must have run initView first.
 */
package com.vallenix.android.s.ui.paper;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;

import java.util.List;

import unnamed.GradeNames;
import unnamed.ListPaperLatestApi;
import unnamed.PaperStore;
import unnamed.UserLogic;

/**
 * Loads the latest papers of a phase into the section, with the user's meta of each paper.
 */
public class PaperLatestLoader extends ListPaperLatestApi {
    final PaperLatestSectionView section;

    public PaperLatestLoader(PaperLatestSectionView section, int phaseId) {
        super(phaseId);
        this.section = section;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object result) {
        super.onSuccess(result);
        List<Paper> papers = (List<Paper>) result;
        // Both collections are cleared even for a null result, so a null result empties the strip
        // and the last line hides it.
        section.papers.clear();
        section.userMetas.clear();
        if (papers != null) {
            section.papers.addAll(papers);
        }
        int userId = UserLogic.getInstance().getUserInfo().getUserId();
        for (Paper paper : section.papers) {
            PaperUserMeta meta = PaperStore.loadUserMeta(userId, paper.getId());
            // A paper without stored meta gets no map entry, and buildItems sees its id as absent.
            if (meta != null) {
                section.userMetas.put(paper.getId(), meta);
            }
        }
        section.adapter.setItems(GradeNames.buildItems(section.papers, section.userMetas));
        section.adapter.notifyDataSetChanged();
        section.setVisibility(section.papers.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
