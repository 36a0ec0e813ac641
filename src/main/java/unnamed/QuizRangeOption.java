package unnamed;

/**
 * One question type (1 real exam questions, 2 mock questions) of a course's exam range, and
 * whether it is chosen.
 */
public class QuizRangeOption {
    public final int type;
    public boolean checked;

    public QuizRangeOption(int type, boolean checked) {
        this.type = type;
        this.checked = checked;
    }
}
