/*
 * Supplies the Fragment to show at a given page position.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface LoginFragmentFactory {
    Fragment createFragment(int position);
}
