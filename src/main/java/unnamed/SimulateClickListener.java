package unnamed;

/**
 * Told when a view acts as if it had been tapped.
 */
public interface SimulateClickListener {

    void onSimulateClick();
}
