/*
 * Adds deletion of all rows for one user id to UserScoped.
 */
package unnamed;

public interface UserScopedTable extends UserScoped {
    void deleteByUserId3(int userId);
}
