/*
 * Single-method callback that receives a selected index.
 */
package unnamed;

public interface IntCallback
{
    public void onIndexSelected(int index);
}
