/*
 * Groups keypoint reports whose capacity rose or fell, and sums the net change. collect walks a
 * set of root reports, building one increased list and one decreased list per root; each list
 * gathers matching reports from that root's whole subtree. The sums are computed lazily and cached
 * on first read. collect must therefore run before getTotalChange or hasChange, and a later
 * collect does not refresh sums that are already cached.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.ExerciseKeypointReport;

import java.util.ArrayList;
import java.util.List;

public final class CapacityChangeCounter {
    private final ExerciseKeypointReport[] reports;
    public final List<List<ExerciseKeypointReport>> increasedGroups;
    public final List<List<ExerciseKeypointReport>> decreasedGroups;
    /**
     * -1 means the sum has not been computed yet.
     */
    private int cachedIncreaseCount;
    private int cachedDecreaseCount;

    public CapacityChangeCounter(ExerciseKeypointReport[] reports) {
        this.reports = reports;
        this.increasedGroups = new ArrayList<List<ExerciseKeypointReport>>();
        this.decreasedGroups = new ArrayList<List<ExerciseKeypointReport>>();
        this.cachedIncreaseCount = -1;
        this.cachedDecreaseCount = -1;
    }

    public final CapacityChangeCounter collect(int courseId) {
        // Sprint courses use the given reports as roots. Other courses skip the top level and use
        // each report's children as roots.
        if (CourseManager.getInstance().isSprintCourse(courseId)) {
            collectGroups(this.reports);
        } else if (!ArrayUtils.isEmpty(this.reports)) {
            for (ExerciseKeypointReport exerciseKeypointReport : this.reports) {
                collectGroups(exerciseKeypointReport.getChildren());
            }
        }
        return this;
    }

    private int getIncreaseCount() {
        if (this.cachedIncreaseCount == -1) {
            this.cachedIncreaseCount = sumChanges(this.increasedGroups);
        }
        return this.cachedIncreaseCount;
    }

    private int getDecreaseCount() {
        if (this.cachedDecreaseCount == -1) {
            this.cachedDecreaseCount = sumChanges(this.decreasedGroups);
        }
        return this.cachedDecreaseCount;
    }

    public final int getTotalChange() {
        // The net change, with decreases counted as negative: groups holding +3, +1 and -2 give 2.
        return getIncreaseCount() + getDecreaseCount();
    }

    public final boolean hasChange() {
        // True when either sum is nonzero. Reports with equal old and new capacity never reach a
        // group, so they cannot make this true.
        return (getIncreaseCount() == 0 && getDecreaseCount() == 0) ? false : true;
    }

    private static int sumChanges(List<List<ExerciseKeypointReport>> groups) {
        int total;
        if (!CollectionUtils.isEmpty(groups)) {
            total = 0;
            for (List<ExerciseKeypointReport> list : groups) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (ExerciseKeypointReport exerciseKeypointReport : list) {
                        // A report from a decreased group adds a negative amount: capacity 2 with
                        // old capacity 5 adds -3.
                        total += exerciseKeypointReport.getCapacity() - exerciseKeypointReport.getOldCapacity();
                    }
                }
            }
        } else {
            total = 0;
        }
        return total;
    }

    private void collectGroups(ExerciseKeypointReport[] reports) {
        if (!ArrayUtils.isEmpty(reports)) {
            for (ExerciseKeypointReport exerciseKeypointReport : reports) {
                // Fresh lists are made per root, so each group holds exactly one subtree's
                // matches. Lists left empty are not added, so a root with no changes in its
                // subtree adds no group.
                List<ExerciseKeypointReport> increased = new ArrayList<ExerciseKeypointReport>();
                List<ExerciseKeypointReport> decreased = new ArrayList<ExerciseKeypointReport>();
                classifyReport(exerciseKeypointReport, increased, decreased);
                if (!CollectionUtils.isEmpty(increased)) {
                    this.increasedGroups.add(increased);
                }
                if (!CollectionUtils.isEmpty(decreased)) {
                    this.decreasedGroups.add(decreased);
                }
            }
        }
    }

    private void classifyReport(ExerciseKeypointReport report, List<ExerciseKeypointReport> increased, List<ExerciseKeypointReport> decreased) {
        // A report with unchanged capacity goes into neither list, but its children are still
        // visited below.
        if (report.getCapacity() > report.getOldCapacity()) {
            increased.add(report);
        } else if (report.getCapacity() < report.getOldCapacity()) {
            decreased.add(report);
        }
        ExerciseKeypointReport[] children = report.getChildren();
        if (!ArrayUtils.isEmpty(children)) {
            for (ExerciseKeypointReport child : children) {
                classifyReport(child, increased, decreased);
            }
        }
    }
}
