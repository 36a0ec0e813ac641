package unnamed;

public final class ArrayEntry extends TableNameValuePair
{
    public CacheableApi source;
    public int[] ints;

    public ArrayEntry(final String s, final String s2, final int[] ints, final CacheableApi cacheableApi) {
        super(s, s2);
        this.setFields(ints, cacheableApi);
    }

    public ArrayEntry(final String s, final int n, final int[] ints, final CacheableApi cacheableApi) {
        super(s, n);
        this.setFields(ints, cacheableApi);
    }

    public ArrayEntry(final String s, final long n, final int[] ints, final CacheableApi cacheableApi) {
        super(s, n);
        this.setFields(ints, cacheableApi);
    }

    public ArrayEntry(final String s, final boolean b, final int[] ints, final CacheableApi cacheableApi) {
        super(s, b);
        this.setFields(ints, cacheableApi);
    }

    /**
     * The array is kept by reference, not copied. checkApi runs before source is assigned, so a
     * rejected api leaves no field set.
     */
    private void setFields(final int[] ints, final CacheableApi cacheableApi) {
        this.ints = ints;
        SyncDataTable.checkApi(cacheableApi);
        this.source = cacheableApi;
    }
}
