/*
 * A single boolean check, isValid, for implementers to define.
 */
package unnamed;

public interface Validatable {
    boolean isValid();
}
