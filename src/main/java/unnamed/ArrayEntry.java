/*
 * Extends a name/value pair with an int array and a source API, with one constructor per value
 * type (String, int, long, boolean). Every constructor goes through setFields, so the array is
 * stored and the API is passed to SyncDataTable.checkApi before it is kept as source.
 */
package unnamed;

public final class ArrayEntry extends TableNameValuePair
{
    public CacheableApi source;
    public int[] ints;

    public ArrayEntry(final String name, final String value, final int[] ints, final CacheableApi cacheableApi) {
        super(name, value);
        this.setFields(ints, cacheableApi);
    }

    public ArrayEntry(final String name, final int value, final int[] ints, final CacheableApi cacheableApi) {
        super(name, value);
        this.setFields(ints, cacheableApi);
    }

    public ArrayEntry(final String name, final long value, final int[] ints, final CacheableApi cacheableApi) {
        super(name, value);
        this.setFields(ints, cacheableApi);
    }

    public ArrayEntry(final String name, final boolean value, final int[] ints, final CacheableApi cacheableApi) {
        super(name, value);
        this.setFields(ints, cacheableApi);
    }

    private void setFields(final int[] ints, final CacheableApi cacheableApi) {
        this.ints = ints;
        SyncDataTable.checkApi(cacheableApi);
        this.source = cacheableApi;
    }
}
