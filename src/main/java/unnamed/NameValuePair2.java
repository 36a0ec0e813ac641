package unnamed;

/**
 * One key and its stored text value.
 */
public class NameValuePair2 {

    public final String name;

    public final String value;

    public NameValuePair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public NameValuePair2(String name, int value) {
        this(name, String.valueOf(value));
    }

    public NameValuePair2(String name, long value) {
        this(name, String.valueOf(value));
    }

    public NameValuePair2(String name, boolean value) {
        this(name, String.valueOf(value));
    }
}
