/*
 * Creates the fragment for a given page position.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract interface PageFactory {
    public abstract Fragment createFragment(int position);
}
