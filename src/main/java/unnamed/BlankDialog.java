/*
 * A QuestionAnswerCardFragment subclass that adds nothing and inherits all of its behavior.
 */
package unnamed;

public final class BlankDialog extends QuestionAnswerCardFragment {
}
