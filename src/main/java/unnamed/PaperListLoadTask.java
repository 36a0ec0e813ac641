/*
 * Loads one page of papers for a year and subject off the main thread. onPreExecute shows a
 * LoadingDialog, and doInBackground requests ListPaperApi. onPostExecute dismisses the dialog
 * before handing the list to PaperListActivity.applyPapers.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.s.activity.paper.PaperListActivity;
import com.vallenix.android.s.data.paper.Paper;

import java.util.List;

public final class PaperListLoadTask extends AsyncTask<Void, Void, List<Paper>> {

    final PaperListActivity activity;

    private int year;

    private int subject;

    private int page;

    public PaperListLoadTask(PaperListActivity activity, int year, int subject, int page) {
        this.activity = activity;
        this.year = year;
        this.subject = subject;
        this.page = page;
    }

    @Override
    protected final void onPreExecute() {
        PaperListActivity.asContext(activity).showDialog(LoadingDialog.class, null);
    }

    @Override
    protected final List<Paper> doInBackground(Void... params) {
        return loadPapers();
    }

    @Override
    protected final void onPostExecute(List<Paper> papers) {
        super.onPostExecute(papers);
        PaperListActivity.asContextAlt(activity).dismissDialog(LoadingDialog.class);
        PaperListActivity.applyPapers(activity, papers);
    }

    /**
     * Any exception is logged and swallowed, so on failure applyPapers receives null instead of an
     * exception.
     */
    private List<Paper> loadPapers() {
        List<Paper> papers = null;
        try {
            papers = (List<Paper>) new ListPaperApi(year, subject, page).request(activity);
        } catch (Exception e) {
            Logger.error(activity, "", e);
        }
        return papers;
    }
}
