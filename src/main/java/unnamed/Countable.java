package unnamed;

public interface Countable {
    int getContextCourseId();
}
