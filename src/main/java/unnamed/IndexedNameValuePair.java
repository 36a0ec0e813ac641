/*
 * A TableNameValuePair plus a public int index. The int, long and boolean constructors turn the
 * value into a String with String.valueOf, so 42 becomes "42" and true becomes "true".
 */
package unnamed;

public final class IndexedNameValuePair extends TableNameValuePair {
    public int index;

    public IndexedNameValuePair(int index, String name, String value) {
        super(name, value);
        this.index = index;
    }

    public IndexedNameValuePair(int index, String name, int value) {
        this(index, name, String.valueOf(value));
    }

    public IndexedNameValuePair(int index, String name, long value) {
        this(index, name, String.valueOf(value));
    }

    public IndexedNameValuePair(int index, String name, boolean value) {
        this(index, name, String.valueOf(value));
    }
}
