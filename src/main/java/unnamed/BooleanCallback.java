/*
 * Single-method callback that reports a changed boolean value to its listener.
 */
package unnamed;

public interface BooleanCallback
{
    public void onChanged(boolean result);
}
