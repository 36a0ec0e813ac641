/*
 * Deprecated subclass of CheckedTextBase that adds no members.
 */
package unnamed;

@Deprecated
public abstract class LegacyCheckableBase extends CheckedTextBase {
}
