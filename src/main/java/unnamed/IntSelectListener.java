/*
 * Callback interface that reports one selected int value.
 */
package unnamed;

public interface IntSelectListener {
    void onIntSelected(int value);
}
