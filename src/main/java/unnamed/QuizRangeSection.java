/*
 * Pairs a course with the exam range options listed for it; both references are final, but the
 * option list and each option's checked flag can still change.
 */
package unnamed;

import com.vallenix.android.s.data.Course;

import java.util.List;

/**
 * A course and its exam range options.
 */
public class QuizRangeSection {
    public final Course course;
    public final List<QuizRangeOption> options;

    public QuizRangeSection(Course course, List<QuizRangeOption> options) {
        this.course = course;
        this.options = options;
    }
}
