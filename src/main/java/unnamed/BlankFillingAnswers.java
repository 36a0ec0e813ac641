/*
 * Keeps one answer string per blank view and pushes answers and check results to the blanks by
 * position, so entry i of every array belongs to blanks.get(i). blanks must be set before either
 * method is called.
 */
package unnamed;

import com.vallenix.android.uni.data.question.BlankFillingAnswer;

import java.util.List;

public final class BlankFillingAnswers
{

    public String answers[];
    public List<BlankView> blanks;

    public BlankFillingAnswers()
    {
    }

    public final void setAnswers(String as[])
    {
        // A length mismatch leaves answers and every blank untouched.
        if(as.length == blanks.size())
        {
            answers = new String[as.length];
            for(int i = 0; i < blanks.size(); i++)
            {
                // answers stores blank input as an empty string, but the blank view itself
                // receives the raw entry on the next step.
                if(StringUtils2.isBlank(as[i]))
                    answers[i] = "";
                else
                    answers[i] = as[i];
                blanks.get(i).setAnswer(as[i]);
            }

        }
    }

    /**
     * A length mismatch is ignored. With no user answers, every blank is checked against null.
     */
    public final void checkAnswers(String correctAnswers[], String userAnswers[])
    {
        if(correctAnswers.length == blanks.size())
        {
            for(int i = 0; i < blanks.size(); i++)
            {
                String correctAnswer = correctAnswers[i];
                String userAnswer = null;
                if(!ArrayUtils.isEmpty(userAnswers))
                    userAnswer = userAnswers[i];
                blanks.get(i).setResult(userAnswer, BlankFillingAnswer.isBlankCorrect(correctAnswer, userAnswer));
            }

        }
    }
}
