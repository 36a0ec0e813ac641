/*
 * Adds deletion of one user's rows to the UserIdScoped contract.
 */
package unnamed;

public interface UserIdClearable extends UserIdScoped {
    void deleteByUserId(int userId);
}
