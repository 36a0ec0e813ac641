/*
 * A mutable name and String value pair. Int, long and boolean values are stored through
 * String.valueOf, so 7L is kept as "7".
 */
package unnamed;

public class NameValue {
    public String name;
    public String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public NameValue(String name, int value) {
        this(name, String.valueOf(value));
    }

    public NameValue(String name, long value) {
        this(name, String.valueOf(value));
    }

    public NameValue(String name, boolean value) {
        this(name, String.valueOf(value));
    }
}
