package unnamed;

public interface Valued {
    int getContextSubjectId();
}
