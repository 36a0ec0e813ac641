/*
 * Base for per-user stores: getUserId returns the logged-in id, or logs the NotLoginException and
 * returns -1.
 */
package unnamed;

import com.vallenix.android.uni.exception.NotLoginException;

public class UserScopedStore {
   public final int getUserId() {
      int userId;
      try {
         userId = UserLogic.getInstance().getUserId();
      } catch (NotLoginException e) {
         Logger.error(this, "", e);
         userId = -1;
      }

      return userId;
   }
}
