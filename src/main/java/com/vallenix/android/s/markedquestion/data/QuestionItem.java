/*
 * A question entry. Its constructors set type to QUESTION's value so that getType resolves it. The
 * id constructor stores the question id as the item id, and both marks have setters.
 */
package com.vallenix.android.s.markedquestion.data;

/**
 * A marked question; its id is the question id.
 */
public class QuestionItem extends MarkedQuestionBaseItem {
    private boolean wrong;
    private boolean collected;

    public QuestionItem() {
        type = ItemType.QUESTION.getValue();
    }

    public QuestionItem(int questionId) {
        this();
        id = questionId;
    }

    public boolean isWrong() {
        return wrong;
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
