/*
 * Report request started by JamTipPollTask. A report marks the jam's report as created and a 204
 * marks it as waiting. Either way, the activity's status is refreshed only when that activity is
 * the current one.
 */
package unnamed;

import com.vallenix.android.s.jam.JamTipActivity;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

final class JamTipReportFetchTask extends JamStatusApi {
    final JamTipPollTask owner;

    JamTipReportFetchTask(JamTipPollTask poller, int jamId) {
        super(jamId);
        this.owner = poller;
    }

    @Override
    protected final void onSuccess(Object o) {
        super.onSuccess((ExerciseReport) o);

        JamTipActivity.getJam(owner.owner.activity).setReportCreated();


        if (AppController.getInstance().isCurrentActivity(JamTipActivity.asBaseActivityForExam(owner.owner.activity))) {
            JamTipActivity.refreshStatus(owner.owner.activity);
        }
    }

    @Override
    public void onNoContent() {
        JamTipActivity.getJam(owner.owner.activity).setReportWaiting();

        if (AppController.getInstance().isCurrentActivity(JamTipActivity.asBaseActivityForTimer(owner.owner.activity))) {
            JamTipActivity.refreshStatus(owner.owner.activity);
        }
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        // When finished is false after the parent's onFinish, the poll task is posted again after
        // 10000 ms.
        if (!finished) {
            owner.owner.handler.postDelayed(owner.owner.pollTask, 10000L);
        }
    }
}
