/*
 * Adds clearing of one user's data, or of all data, to Clearable.
 */
package unnamed;

public interface UserDataClearable extends Clearable {
    void clearByUserId(int userId);

    void clearAll();
}
