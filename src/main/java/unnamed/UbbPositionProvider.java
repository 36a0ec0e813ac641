/*
 * Supplies two UbbPosition values, through getDownUbbPosition and getUpUbbPosition.
 */
package unnamed;

public interface UbbPositionProvider {
    UbbPosition getDownUbbPosition();

    UbbPosition getUpUbbPosition();
}
