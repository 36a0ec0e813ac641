package unnamed;

/**
 * A magic view that holds a new value back until it is on screen.
 */
public interface MagicDiffUpdatable extends Magic {

    boolean hasPending();

    int getKind();

    void commitPending();
}
