/*
 * Receives the item a tag was tapped for; TagAdapter calls it through its TagFlowLayout.
 */
package unnamed;

public abstract class ItemSelectDelegate<T> {
    public abstract void onSelect(T t);
}
