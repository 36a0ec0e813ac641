/*
 * Int id constants for the default classic header layout and the simple loading layout.
 */
package unnamed;

public final class PtrLayoutIds {
    public static final int cube_ptr_classic_default_header = 2130903062;
    public static final int cube_ptr_simple_loading = 2130903063;
}
