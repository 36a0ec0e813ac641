/*
 * Builds the Fragment for a given page position in a pager.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentFactory {
    Fragment createFragment(int position, boolean b, long l);
}
