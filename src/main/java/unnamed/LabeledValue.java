/*
 * Abstract value that reports whether it is valid and gives a label.
 */
package unnamed;

public abstract class LabeledValue {
    public abstract boolean isValid();
    public abstract String getLabel();
}
