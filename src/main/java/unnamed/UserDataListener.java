/*
 * Generic callback receiving one user data item of type IUserData.
 */
package unnamed;

public interface UserDataListener<IUserData> {
    void onUserData(IUserData userData);
}
