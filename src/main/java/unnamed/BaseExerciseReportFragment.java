/*
 * Base fragment for an exercise report page. It binds the report that dataProvider supplies, wires
 * the report button to open wrong or all solutions, offers sharing through a share agent built on
 * first use, and fetches a recommended tutor course. onActivityCreated calls bindReport, which
 * subclasses extend to build their views and from which they call loadTutorCourse; the fetch
 * callback hands the course to bindTutorCourse and then sets dataLoaded. A scroll listener on the
 * view tree waits for that flag, logs one display event once the recommendation view is visible,
 * and unregisters once displayReported and exposureFinished are both set.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.data.tutor.Lecture;
import com.vallenix.android.s.data.tutor.TutorCourse;
import com.vallenix.android.s.share.ShareAgent;
import com.vallenix.android.s.ui.report.ReportButton;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.app.main.R;

public abstract class BaseExerciseReportFragment extends ReportFragment<ExerciseReport> {

    /**
     * Must be assigned before onActivityCreated, which reads the report from it; it also supplies
     * the exercise, the questions and navigation to solutions.
     */
    public ReportDataProvider dataProvider;

    @ViewId(R.id.report_button)
    public ReportButton reportButton;
    /**
     * Set by the subclass's bindTutorCourse; it stays null when no course came back, which the
     * scroll listener takes as nothing to log.
     */
    protected ExerciseReportView tutorView;
    /**
     * Non-null only after the course request returned data.
     */
    TutorCourse tutorCourse;

    private ShareAgent shareAgent;
    /**
     * Set once the course request finishes; until then the scroll listener checks nothing.
     */
    protected boolean dataLoaded;
    /**
     * Guards the display event so it is logged at most once per fragment.
     */
    protected boolean displayReported;
    protected boolean exposureFinished;

    // logs the tutor recommendation once it scrolls into view
    ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Scrolls before the course request has finished are ignored, so a later scroll can
            // still report the display.
            if (dataLoaded && !displayReported) {
                if (tutorView != null) {
                    // getLocalVisibleRect fills rect and returns true when some part of tutorView
                    // is visible on screen.
                    Rect rect = new Rect();
                    getContentView().getHitRect(rect);
                    if (tutorView.getLocalVisibleRect(rect) && tutorCourse != null) {
                        // The flag is set before logging, so later scrolls that find the view
                        // visible again log nothing.
                        displayReported = true;
                        ExerciseReportView tutorRecommend = tutorView;
                        // A lesson group takes precedence over a lecture; if the view has neither,
                        // the display still counts as reported without an event.
                        if (tutorRecommend.hasLessonGroup()) {
                            FrogTracker.getInstance().logPhaseEvent("ExerciseReport/SeasonDisplay", "enter");
                        } else if (tutorRecommend.hasLecture()) {
                            Lecture lecture = tutorRecommend.course.getLecture();
                            FrogTracker.getInstance().logTopicLectureEvent(lecture.getId(), lecture.getRecId(), "ExerciseReport/TopicDisplay", "enter");
                        }
                    }
                } else {
                    // With no recommendation view there is nothing to show, so the flag is set and
                    // the listener can unregister.
                    displayReported = true;
                }
            }
            markDisplayed();
            if (displayReported && exposureFinished) {
                // With the default markDisplayed, exposureFinished is already true here, so
                // removal happens on the first scroll after displayReported becomes true.
                getView().getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        }
    };

    protected abstract ShareInfoApi createRequest();

    protected abstract String buildShareUrl(ShareInfo shareInfo);

    protected abstract void bindTutorCourse(TutorCourse data);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding runs before the listener is registered, so bindReport must not rely on scroll
        // events.
        bindReport(dataProvider.getReport());
        getView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        // Removed before super tears the view down, while getView still returns it.
        getView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareAgent != null) {
            shareAgent.clearCachedImages();
            // Dropped so that a later getShareAgent call builds a fresh agent.
            shareAgent = null;
        }
    }

    protected void bindReport(ExerciseReport data) {
        // The report is stored before the button refresh, because the delegate's isEnabled reads
        // it through hasWrongQuestion.
        report = data;
        if (reportButton != null) {
            reportButton.setDelegate(buttonDelegate);
            reportButton.refresh();
        }
    }

    protected boolean hasWrongQuestion() {
        // Requires bindReport to have run, since report is read directly.
        return report.hasWrongQuestion();
    }

    /**
     * The report button is enabled only when the report has wrong questions. Toggle opens the
     * solutions of the wrong answers; reset opens all solutions.
     */
    private ToggleCallback buttonDelegate = new ToggleCallback() {
        @Override
        public boolean isEnabled() {
            return hasWrongQuestion();
        }

        @Override
        public void onToggle() {
            openWrongSolutions();
        }

        @Override
        public void onReset() {
            openAllSolutions();
        }
    };

    @Override
    public String getPageName() {
        return "ExerciseReport";
    }

    protected void openWrongSolutions() {
        dataProvider.showWrongSolutions();
    }

    protected void openAllSolutions() {
        dataProvider.showAllSolutions();
    }

    protected abstract View getContentView();

    protected void share() {
        FrogTracker.getInstance().logClickDeferrable(getPageName(), "Share/all", false);
        // The dialog that is shown is stored on shareListener; the target the user picks arrives
        // through that listener's callbacks.
        shareListener.setDialog(controller.showDialog(ShareDialog.class, null));
    }

    /**
     * Each callback runs the base handling first and then calls the share agent with the host
     * activity cast to FbActivity, so the fragment must be hosted by one.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShareDefault() {
            super.onShareDefault();
            getShareAgent().shareDefault((FbActivity) getActivity());
        }

        @Override
        public void onShareToQzone() {
            super.onShareToQzone();
            getShareAgent().shareToQzoneMode((FbActivity) getActivity(), true);
        }

        @Override
        public void onShareToWechatSession() {
            super.onShareToWechatSession();
            getShareAgent().shareToWechatSession((FbActivity) getActivity(), true);
        }

        @Override
        public void onShareToWechatTimeline() {
            super.onShareToWechatTimeline();
            getShareAgent().shareToWechatTimeline((FbActivity) getActivity(), true);
        }

        @Override
        public void onShareTextOrImage(String text, String fid) {
            super.onShareTextOrImage(text, fid);
            // Goes through the overridable shareContent rather than straight to the agent.
            shareContent(text, fid);
        }

        @Override
        public void onShareTitledImage(String text, String fid) {
            super.onShareTitledImage(text, fid);
            getShareAgent().shareTitledImage((FbActivity) getActivity(), text, fid);
        }

        @Override
        public String getFrogPage() {
            return getPageName();
        }
    };

    protected void markDisplayed() {
        // The default marks exposure as finished at once; an override can hold off the scroll
        // listener's removal.
        exposureFinished = true;
    }

    protected final ShareAgent getShareAgent() {
        if (shareAgent == null) {
            // The agent's request and URL hooks call back into this fragment's abstract methods,
            // so they use the subclass's data.
            shareAgent = new ShareAgent() {
                @Override
                protected ShareInfoApi createShareInfoRequest() {
                    return createRequest();
                }

                @Override
                protected String buildShareUrl(ShareInfo shareInfo) {
                    return BaseExerciseReportFragment.this
                            .buildShareUrl(shareInfo);
                }
            };
        }
        return shareAgent;
    }

    protected void shareContent(String text, String fid) {
        getShareAgent().shareTextOrImage((FbActivity) getActivity(), text, fid);
    }

    protected final void loadTutorCourse() {
        // The user, phase and course ids plus the current exercise id form the request;
        // dataProvider must already supply an exercise.
        final int userId = UserLogic.getInstance().getUserIdOrZero();
        final int sicoPhaseId = UserLogic.getInstance().getPhaseId2();
        final int courseId = getCourseId();
        long exerciseId = dataProvider.getExercise().getId();

        new TutorRecommendCourseApi(userId, sicoPhaseId, courseId, exerciseId) {
            @Override
            protected void onSuccess(Object data) {
                super.onSuccess((TutorCourse) data);
                // A null result leaves tutorView unset, which the scroll listener treats as
                // nothing to report.
                if (data != null) {
                    tutorCourse = (TutorCourse) data;
                    bindTutorCourse(tutorCourse);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Set in onFinish rather than onSuccess, so the flag does not depend on a course
                // having been returned.
                dataLoaded = true;
            }
        }.call(null);
    }
}
