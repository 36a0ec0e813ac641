package unnamed;

/**
 * Tables whose rows can be removed for one user id.
 */
public interface UserScopedTable extends UserScoped {
    void removeByUserId(int userId);
}
