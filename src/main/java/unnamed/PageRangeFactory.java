package unnamed;

import android.support.v4.app.Fragment;

import java.util.List;

public interface PageRangeFactory {
	/**
	 * @return list of {@link PageRange}
	 */
	List<PageRange> getPageRanges();

	/**
	 * Builds the fragment for one page range of the given exercise.
	 */
	Fragment createFragment(PageRange pageRange, long exerciseId);
}
