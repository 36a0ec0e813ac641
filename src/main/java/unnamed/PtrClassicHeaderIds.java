/*
 * Int id constants for the classic header's rotate view and its last-update, text, title and
 * progress bar parts.
 */
package unnamed;

public final class PtrClassicHeaderIds {
    public static final int ptr_classic_header_rotate_view = 2131427429;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131427428;
    public static final int ptr_classic_header_rotate_view_header_text = 2131427426;
    public static final int ptr_classic_header_rotate_view_header_title = 2131427427;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131427430;
}
