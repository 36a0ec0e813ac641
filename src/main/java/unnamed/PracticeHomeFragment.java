/*
 * Lays out the user's subjects as a padded grid inside a scroll view. The grid is filled by a
 * background load and reloaded when a sync.user.subjects broadcast arrives. startCreate starts the
 * subject and banner loads before handing on to the base class. The grid always ends with an add
 * cell, and a short last row is padded with blank views so that every cell keeps the same width.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.activity.practice.SubjectSettingActivity;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.practice.Banner;
import com.vallenix.android.s.data.practice.UserSubject;
import com.vallenix.android.s.ui.practice.SubjectListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The practice tab: the user's subjects in rows of three, and a last cell that opens the subject
 * settings. Tapping a subject hands it to subjectSelectListener, which opens its main page. The
 * phase's banners are loaded for the home pop-up.
 */
public class PracticeHomeFragment extends CreateBaseFragment {
    /**
     * Cells per row. showSubjects pads the last row up to this count.
     */
    private static final int COLUMN_COUNT = 3;

    public SubjectSelectListener subjectSelectListener;
    /**
     * Starts empty and is replaced only by a non-null banner result.
     */
    public List<Banner> coverBanners = new ArrayList<Banner>();
    /**
     * Created in onCreateView. A load that finishes before it exists, or after the fragment
     * detaches, is dropped.
     */
    private LinearLayout subjectContainer;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        subjectContainer = new LinearLayout(inflater.getContext());
        subjectContainer.setOrientation(LinearLayout.VERTICAL);
        int margin = DensityUtils.dpToPx(16);
        subjectContainer.setPadding(margin, margin, margin, margin);
        scrollView.addView(subjectContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void startCreate() {
        loadSubjects();
        loadBanners();
        super.startCreate();
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Registering this action is what routes subject syncs to handleIntent.
        return super.getHelper().addReceiver("sync.user.subjects", this);
    }

    @Override
    public void handleIntent(android.content.Intent intent) {
        if ("sync.user.subjects".equals(intent.getAction())) {
            loadSubjects();
        } else {
            super.handleIntent(intent);
        }
    }

    private void loadSubjects() {
        // The phase is read once on the calling thread and reused in the background.
        final int phaseId = UserLogic.getInstance().getPhaseId2();
        new AsyncTask<Void, Void, List<Subject>>() {
            @Override
            protected List<Subject> doInBackground(Void... params) {
                try {
                    // the user subjects: fetched and cached while none are cached (first home, or a sync dropped them)
                    if (!UserLogic.getInstance().needsPhaseSetup()) {
                        new UserSubjectListApi(phaseId).request();
                    }
                    return SubjectLogic.getInstance().getSubjectsForUser(phaseId);
                } catch (Exception e) {
                    Logger.error(PracticeHomeFragment.this, "", e);
                    // A failed load shows an empty list, so the grid then holds only the add cell.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Subject> subjects) {
                if (getActivity() != null && subjectContainer != null) {
                    showSubjects(subjects == null ? new ArrayList<Subject>() : subjects);
                }
            }
        }.execute();
    }

    private void loadBanners() {
        // call needs the host activity to be an FbActivity, as the cast requires.
        new ListBannerApi(UserLogic.getInstance().getPhaseId2()) {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                if (result != null) {
                    coverBanners = (List<Banner>) result;
                }
            }
        }.call((FbActivity) getActivity());
    }

    final void showSubjects(List<Subject> subjects) {
        subjectContainer.removeAllViews();
        List<Subject> cells = new ArrayList<Subject>(subjects);
        // The appended null stands for the add cell, so cells is never empty and row is set on the
        // first pass.
        cells.add(null);
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(getActivity());
                row.setOrientation(LinearLayout.HORIZONTAL);
                subjectContainer.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            row.addView(createCell(cells.get(i)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Pads the last row. Example: 4 subjects give 5 cells in rows of 3 and 2; 5 % 3 is 2, so
        // one blank view is added. When the count divides by 3, i starts at 0 and nothing is
        // added.
        for (int i = cells.size() % COLUMN_COUNT; i > 0 && i < COLUMN_COUNT; i++) {
            // Each blank view has weight 1 and no height, so the real cells keep a third of the
            // row's width.
            row.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    /**
     * A subject cell, or the add cell for null.
     */
    private View createCell(final Subject subject) {
        TextView cell = new TextView(getActivity());
        cell.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(12);
        cell.setPadding(0, padding, 0, padding);
        cell.setText(subject == null ? "添加科目" : subject.getName());
        // The add cell asks for the icon of id 0.
        cell.setCompoundDrawablesWithIntrinsicBounds(0,
                SubjectListView.getSubjectIcon(subject == null ? 0 : subject.getId()), 0, 0);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject == null) {
                    startActivity(new Intent(getActivity(), SubjectSettingActivity.class));
                    return;
                }
                // If the subject has no user subject, or no listener is set, the tap does nothing.
                // The click is tracked only when the subject is handed on.
                UserSubject userSubject = SubjectLogic.getUserSubjectById(subject.getId());
                if (userSubject != null && subjectSelectListener != null) {
                    FrogTracker.getInstance().logPhaseClick(getPageName(), "subject");
                    subjectSelectListener.onSubjectSelected(userSubject);
                }
            }
        });
        return cell;
    }
}
