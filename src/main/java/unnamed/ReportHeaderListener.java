/*
 * One callback with no arguments and no result, for implementers to act on.
 */
package unnamed;

public interface ReportHeaderListener {

    void onCapacityUpdate();
}
