/*
 * An error-correction answer with type 206, built from inner answers that each hold an index,
 * source, target and operation. isCorrect first requires the same indexes in the same order
 * through isSameIndex, then checks each pair's operation and typed target.
 */
package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Error correction: each inner answer marks one typo (paragraph and character range) and the
 * correction typed for it.
 */
public class ErrorCorrectionAnswer extends Answer {

    private List<InnerAnswer> answers;
    private String desc;

    public ErrorCorrectionAnswer() {
        super(206);
    }

    /**
     * Starts a new list holding just the given inner answer.
     */
    public ErrorCorrectionAnswer(InnerAnswer innerAnswer) {
        super(206);
        answers = new ArrayList<InnerAnswer>();
        answers.add(innerAnswer);
    }

    public List<InnerAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<InnerAnswer> answers) {
        this.answers = answers;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public boolean isDone() {
        // Done once at least one inner answer exists. It does not check each inner answer's own
        // isDone.
        return answers != null && !answers.isEmpty();
    }

    /**
     * Compares indexes pairwise in list order, so the same marks in a different order do not
     * match. Any null list or a size mismatch gives false, and two empty lists give true.
     */
    public boolean isSameIndex(ErrorCorrectionAnswer other) {
        if (other == null || other.answers == null || answers == null || other.answers.size() != answers.size()) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getIndex() != other.answers.get(i).getIndex()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same positions and operations, and each target among the accepted ones ("a/b") of the
     * correct answer.
     */
    public boolean isCorrect(ErrorCorrectionAnswer correct) {
        // Runs first because it also requires both lists to be non-null and equally long, which
        // keeps get(i) below in range.
        if (!isSameIndex(correct)) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            InnerAnswer mine = answers.get(i);
            InnerAnswer right = correct.answers.get(i);
            if (mine.getOperation() != right.getOperation()) {
                return false;
            }
            // A null correct target accepts any typed target. Otherwise it splits on "/": with
            // "a/b", a typed "a" or "b" passes, and a null typed target fails.
            if (right.getTarget() != null && !java.util.Arrays.asList(right.getTarget().split("/")).contains(mine.getTarget())) {
                return false;
            }
        }
        return true;
    }

    public static class InnerAnswer extends BaseData {
        private int index;
        private String source;
        private String target;
        private int operation;

        /**
         * Sets all four fields at once. There are no single-field setters.
         */
        public void setAnswer(int index, String source, String target, int operation) {
            this.index = index;
            this.source = source;
            this.target = target;
            this.operation = operation;
        }

        public int getIndex() {
            return index;
        }

        public String getSource() {
            return source;
        }

        public String getTarget() {
            return target;
        }

        public int getOperation() {
            return operation;
        }

        /**
         * Done once the operation is set to anything other than 0.
         */
        public boolean isDone() {
            return operation != 0;
        }
    }
}
