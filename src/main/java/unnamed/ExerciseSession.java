package unnamed;

import com.vallenix.android.s.question.activity.base.BaseQuestionActivity;

/**
 * What the exercise timer works for: the screen that hosts the exercise, who is told every
 * second, and the counted state.
 */
public final class ExerciseSession {

    public final BaseQuestionActivity host;
    public TimerListener listener;
    public final TimerState timerState = new TimerState();

    public ExerciseSession(BaseQuestionActivity host) {
        this.host = host;
    }
}
