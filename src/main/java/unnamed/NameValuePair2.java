package unnamed;

/**
 * The NameValue that the sync tables and cookie store read and write.
 */
public class NameValuePair2 extends NameValue {

    public NameValuePair2(String name, String value) {
        super(name, value);
    }

    public NameValuePair2(String name, int value) {
        super(name, value);
    }

    public NameValuePair2(String name, long value) {
        super(name, value);
    }

    public NameValuePair2(String name, boolean value) {
        super(name, value);
    }
}
