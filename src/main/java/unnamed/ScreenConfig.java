/*
 * Adds nothing; implementers get the ScreenDimens constants through it.
 */
package unnamed;

public interface ScreenConfig extends ScreenDimens {
}
