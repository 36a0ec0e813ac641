/*
 * Holds the request code, result code and returned Intent of one activity result.
 */
package unnamed;

import android.content.Intent;

public final class ActivityResult {
	public ActivityResult(int requestCode, int resultCode,
			Intent data) {
		super();
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	int requestCode;
	public int resultCode;
	public Intent data;
}
