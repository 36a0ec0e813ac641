/*
 * Collects int constants used as view ids, named after the views they identify. The class is final
 * and holds only static fields, so callers read them directly, for example ViewIds.progress_bar.
 */
package unnamed;

public final class ViewIds {
	/**
	 * Each value must stay equal to the id of the matching view, or lookups by these constants
	 * find nothing.
	 */
	public static final int imageview = 0x7f0b025d;
	public static final int message_textview = 0x7f0b025c;
	public static final int root_layout = 0x7f0b025b;
	public static final int progress_bar = 0x7f0b0087;
	public static final int view_progress = 0x7f0b0003;
	public static final int view_tip = 0x7f0b0004;
	public static final int view_transparent_progress = 0x7f0b0005;

	public static final int container_root = 0x7f0b0076;
	public static final int text_empty_tip = 0x7f0b028a;
	public static final int text_empty_tip_only = 0x7f0b028b;
	public static final int progress_view = 0x7f0b02c9;
	public static final int progress_msg = 0x7f0b02c8;
	public static final int image_empty = 0x7f0b0289;
	public static final int container_empty = 0x7f0b0288;
	public static final int progress_container = 0x7f0b02c7;
}
