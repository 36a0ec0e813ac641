package unnamed;

/**
 * The NameValue that the sync tables and cookie store read and write.
 */
public class TableNameValuePair extends NameValue {

    public TableNameValuePair(String name, String value) {
        super(name, value);
    }

    public TableNameValuePair(String name, int value) {
        super(name, value);
    }

    public TableNameValuePair(String name, long value) {
        super(name, value);
    }

    public TableNameValuePair(String name, boolean value) {
        super(name, value);
    }
}
