package unnamed;

/**
 * A distribution chart that reveals its pending data by an animation, after an offset; it takes
 * part in the report's magic as such.
 */
public interface DistAnimatable extends Magic {

    int getOffset();

    void startAnimation();

    boolean hasPendingData();

    @Override
    default int getStartDelay() {
        return getOffset();
    }

    @Override
    default void startMagic() {
        startAnimation();
    }

    @Override
    default boolean isMagicReady() {
        return hasPendingData();
    }
}
