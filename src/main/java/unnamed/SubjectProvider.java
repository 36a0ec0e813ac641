/*
 * Supplies the current UserSubject and lets callers ask for its data to be refreshed.
 */
package unnamed;

import com.vallenix.android.s.data.practice.UserSubject;

public interface SubjectProvider {

	public UserSubject getSubject();

	public void refreshData();

}
