/*
 * Lazily created singleton that builds UserReportApi instances for the current user.
 */
package unnamed;

public class SheetFactory extends UserScopedManager {
    private static volatile SheetFactory instance;

    private SheetFactory() {
    }

    public static SheetFactory getInstance() {
        if (instance == null) {
            synchronized (SheetFactory.class) {
                if (instance == null) {
                    instance = new SheetFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Each call makes a new api from the course and getUserId's value at call time.
     */
    public final UserReportApi createSheet(int courseId) {
        return new UserReportApi(courseId, getUserId());
    }
}
