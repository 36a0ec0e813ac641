package unnamed;

/**
 * A page holding several questions that can bring one of them into view.
 */
public interface LocatableFragment {

    void locateAt(int arrayIndex);
}
