/*
 * Holds shared pools of size 3 for layout objects and for parsers and handlers. The Line,
 * Paragraph and TextUnit pools are prefilled with three objects each, and their acquire methods
 * return null once those are taken. obtainParser and obtainHandler create a new object when their
 * pool is empty. The recycle and release methods clear references before returning an object, and
 * an object offered to a full pool is dropped.
 */
package unnamed;

import android.support.v4.util.Pools;

public final class ObjectPools {

    private static Pools.SynchronizedPool<Line> linePool;

    private static Pools.SynchronizedPool<Paragraph> paragraphPool;

    private static Pools.SynchronizedPool<TextUnit> unitPool;

    private static final Pools.SynchronizedPool<UbbParser> parserPool = new Pools.SynchronizedPool<UbbParser>(3);

    private static final Pools.SynchronizedPool<UbbHandler> handlerPool = new Pools.SynchronizedPool<UbbHandler>(3);

    static {
        linePool = new Pools.SynchronizedPool<Line>(3);
        paragraphPool = new Pools.SynchronizedPool<Paragraph>(3);
        unitPool = new Pools.SynchronizedPool<TextUnit>(3);

        // Prefills each layout pool to its capacity of 3.
        for (int i = 0; i < 3; ++i) {
            linePool.release(new Line());
            paragraphPool.release(new Paragraph());
            unitPool.release(new TextUnit());
        }
    }

    /**
     * Returns null when all pooled paragraphs are out, since no new one is created here.
     */
    public static Paragraph acquireParagraph() {
        return paragraphPool.acquire();
    }

    public static TextUnit acquireUnit() {
        return unitPool.acquire();
    }

    /**
     * Clears owner and units so a pooled paragraph keeps no references to an old layout.
     */
    public static void releaseParagraph(Paragraph paragraph) {
        paragraph.owner = null;
        paragraph.units.clear();
        paragraphPool.release(paragraph);
    }

    public static void releaseUnit(TextUnit unit) {
        unitPool.release(unit);
    }

    public static UbbParser obtainParser() {
        UbbParser parser = parserPool.acquire();
        return parser != null ? parser : new UbbParser();
    }

    public static UbbHandler obtainHandler() {
        UbbHandler handler = handlerPool.acquire();
        return handler != null ? handler : new UbbHandler();
    }

    /**
     * Detaches the handler so a pooled parser does not hold on to one.
     */
    public static void recycleParser(UbbParser parser) {
        parser.handler = null;
        parserPool.release(parser);
    }

    public static void recycleHandler(UbbHandler handler) {
        handler.reset();
        handlerPool.release(handler);
    }

}
