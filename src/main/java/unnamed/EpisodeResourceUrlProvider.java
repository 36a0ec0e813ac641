/*
 * Declares how to build a URL string for one resource type of an episode.
 */
package unnamed;

import com.vallenix.tutor.data.course.Episode;

public interface EpisodeResourceUrlProvider {
    String buildResourceUrl(Episode episode, String resourceType);
}
