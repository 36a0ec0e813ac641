/*
 * Implemented by views that accept a media panel delegate through a setter.
 */
package unnamed;

public interface MediaPanelAware
{
    public void setMediaPanelDelegate(AbstractStore mediaPanel);
}
