/*
 * Holds the review result for one homework question: a status code, an update time, voice clips
 * and a map of scratches. The status checks build on each other. statusWrong is defined through
 * statusCorrect, and getSolutionMode picks a question panel mode from those two checks.
 * getAnswerStatus turns the status into a separate answer code.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.ui.question.QuestionPanel;

import java.util.List;
import java.util.Map;

public class Comment
    extends BaseData
{

    public static final int STATUS_HALF_RIGHT = 0;
    public static final int STATUS_RIGHT = 1;
    public static final int STATUS_UNCOMMENT = -2;
    public static final int STATUS_WRONG = -1;
    private boolean empty;
    private boolean hasNew;
    private int questionId;
    private Map<String, String> scratches;
    private int status;
    private long updatedTime;
    private List<Voice> voices;

    public Comment()
    {
    }

    /**
     * Maps the status to an answer code: STATUS_WRONG, STATUS_HALF_RIGHT and STATUS_RIGHT pass
     * through as -1, 0 and 1, while STATUS_UNCOMMENT (-2) and any other value fall to the default
     * 12.
     */
    public int getAnswerStatus()
    {
        int i;
        switch (status)
        {
        default:
            i = 12;
            break;

        case STATUS_WRONG:
            i = -1;
            break;

        case STATUS_HALF_RIGHT:
            i = 0;
            break;

        case STATUS_RIGHT:
            i = 1;
            break;
        }
        return i;
    }

    public int getQuestionId()
    {
        return questionId;
    }

    public Map<String, String> getScratches()
    {
        return scratches;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Right gives SOLUTION_RIGHT, and half right or any other status except uncommented gives
     * SOLUTION_WRONG; only STATUS_UNCOMMENT reaches the plain SOLUTION mode.
     */
    public QuestionPanel.Mode getSolutionMode()
    {
        QuestionPanel.Mode mode;
        if (statusCorrect())
        {
            mode = QuestionPanel.Mode.SOLUTION_RIGHT;
        } else
        if (statusWrong())
        {
            mode = QuestionPanel.Mode.SOLUTION_WRONG;
        } else
        {
            mode = QuestionPanel.Mode.SOLUTION;
        }
        return mode;
    }

    public long getUpdatedTime()
    {
        return updatedTime;
    }

    public List<Voice> getVoices()
    {
        return voices;
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public boolean isHasNew()
    {
        return hasNew;
    }

    public void setHasNew(boolean hasNew)
    {
        this.hasNew = hasNew;
    }

    public void setQuestionId(int i)
    {
        questionId = i;
    }

    public boolean statusCorrect()
    {
        return status == STATUS_RIGHT;
    }

    /**
     * Validity rests only on the update time, not on the status: a comment with updatedTime 0 is
     * invalid whatever its status.
     */
    public boolean statusValid()
    {
        return updatedTime > 0L;
    }

    /**
     * True for every status except STATUS_RIGHT and STATUS_UNCOMMENT, so STATUS_HALF_RIGHT (0)
     * counts as wrong here.
     */
    public boolean statusWrong()
    {
        return !statusCorrect() && status != STATUS_UNCOMMENT;
    }

    /**
     * One recorded voice comment: its audio resource id and length.
     */
    public static class Voice extends BaseData {
        private String voiceId;
        private int duration;

        public String getVoiceId() {
            return voiceId;
        }

        public int getDuration() {
            return duration;
        }
    }
}
