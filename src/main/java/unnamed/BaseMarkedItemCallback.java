/*
 * Adapts a SolutionController to the MarkedItemCallback interface: every method shown forwards its
 * call and arguments to the controller and returns its answer. Page views therefore read and
 * change solution state only through that one object. No state is kept here besides the controller
 * reference, and no index is converted on the way.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.ui.question.QuestionPanel;

/**
 * A page callback that takes the solution data from the pager's controller; subclasses tell the
 * marked item of a page.
 */
public abstract class BaseMarkedItemCallback implements MarkedItemCallback {
    /**
     * Shared with subclasses. The constructor does not check it, so a null controller fails on the
     * first forwarded call.
     */
    protected final SolutionController controller;

    public BaseMarkedItemCallback(SolutionController controller) {
        this.controller = controller;
    }

    @Override
    public void setSolutionExpanded(int i, boolean expanded) {
        // Nothing is stored here. Both this call and isSolutionExpanded go to the controller, so
        // whether they agree is up to it.
        controller.setSolutionExpanded(i, expanded);
    }

    @Override
    public int getQuestionId(int i) {
        return controller.getQuestionId(i);
    }

    @Override
    public QuestionWithSolution getQuestion(int i) {
        return controller.getQuestion(i);
    }

    @Override
    public String getTitle() {
        return controller.getTitle();
    }

    @Override
    public int getCount() {
        return controller.getCount();
    }

    @Override
    public QuestionPanel.Mode getPanelMode(int i) {
        return controller.getPanelMode(i);
    }

    @Override
    public int getAnswerIndex(int i) {
        return controller.getAnswerIndex(i);
    }

    @Override
    public boolean isSourceVisible() {
        return controller.isSourceVisible();
    }

    @Override
    public boolean isUserAnswerVisible() {
        return controller.isUserAnswerVisible();
    }

    @Override
    public boolean isSolutionExpanded(int i) {
        return controller.isSolutionExpanded(i);
    }

    @Override
    public boolean isCorrectAnswerMarked(int i) {
        return controller.isCorrectAnswerMarked(i);
    }

    @Override
    public boolean isShowingAnswer() {
        return controller.isShowingAnswer();
    }

    @Override
    public boolean isTwoOptionLine() {
        return controller.isTwoOptionLine();
    }

    @Override
    public int getSolutionIndex(int i) {
        return controller.getSolutionIndex(i);
    }

    @Override
    public boolean isCommentVisible() {
        return controller.isCommentVisible();
    }

    @Override
    public int getDisplayIndex(int i) {
        // Returned as the controller gives it; no offset is added here.
        return controller.getDisplayIndex(i);
    }

    @Override
    public int getPagerScrollState() {
        return controller.getPagerScrollState();
    }

    @Override
    public int getSheetIndex() {
        return controller.getSheetIndex();
    }

    @Override
    public Comment getComment(int arrayIndex) {
        // Takes arrayIndex, as isMarked and markViewed do, where most other methods take i. Both
        // kinds of index pass through unchanged.
        return controller.getComment(arrayIndex);
    }

    @Override
    public void setIndex(int arrayIndex) {
        // One of the few calls that change controller state, along with setSolutionExpanded,
        // onDataChanged and markViewed.
        controller.setIndex(arrayIndex);
    }

    @Override
    public boolean isEditable() {
        return controller.isEditable();
    }

    @Override
    public int getExerciseId() {
        return controller.getExerciseId();
    }

    @Override
    public void onDataChanged() {
        // The notification goes straight to the controller, and whatever it triggers happens
        // there.
        controller.onDataChanged();
    }

    @Override
    public boolean isMarked(int arrayIndex) {
        return controller.isMarked(arrayIndex);
    }

    @Override
    public void markViewed(int arrayIndex) {
        controller.markViewed(arrayIndex);
    }

    @Override
    public boolean hasMaterial() {
        return controller.hasMaterial();
    }
}
