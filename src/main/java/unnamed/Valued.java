package unnamed;

public interface Valued {
    int getTotalCount();
}
