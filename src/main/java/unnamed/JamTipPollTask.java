/*
 * Polls a jam's exam state for JamTipPoller. Once the exam is over by its flag or by server time,
 * it starts a report fetch; otherwise it reposts itself on the poller's handler after 10000 ms.
 */
package unnamed;

import com.vallenix.android.s.jam.JamTipActivity;

final class JamTipPollTask implements Runnable {
    final JamTipPoller owner;

    JamTipPollTask(JamTipPoller poller) {
        this.owner = poller;
    }

    @Override
    public final void run() {
        // An end time equal to the server time already counts as over.
        if (!JamTipActivity.getJam(owner.activity).inExam()
                || JamTipActivity.getJam(owner.activity).getEndTime()
                <= SharedDataCache.getInstance().getServerTime()) {
            // 考试已结束，获取报告
            JamTipReportFetchTask task = new JamTipReportFetchTask(
                    this,
                    JamTipActivity.getJam(owner.activity).getId());
            task.execute(JamTipActivity.asBaseActivityForTip(owner.activity));
        } else { // 考试未结束，稍后再检查
            owner.handler.postDelayed(owner.pollTask, 10000L);
        }
    }
}
