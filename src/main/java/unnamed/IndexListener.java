/*
 * Abstract callback that carries a single new int index.
 */
package unnamed;

public abstract class IndexListener {

    public abstract void onIndexChanged(int index);
}
