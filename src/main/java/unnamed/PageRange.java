package unnamed;

/**
 * 表示一段页的描述
 */
public final class PageRange {
	// [start, end]
	public int start, end;
}
