/*
 * Orders Course objects by ascending id. Because this is a raw Comparator, any element that is not
 * a Course throws ClassCastException.
 */
package unnamed;

import com.vallenix.android.s.data.Course;

import java.util.Comparator;

final class CourseIdComparator implements Comparator
{
	final CourseManager courseManager;
	
	CourseIdComparator(final CourseManager courseManager) {
		super();
		this.courseManager = courseManager;
	}
	
    @Override
    public final int compare(final Object o1, final Object o2) {
        // The sign of the difference decides the order. For ids 3 and 7 the result is -4, so 3
        // sorts first.
        return ((Course)o1).getId() - ((Course)o2).getId();
    }
}
