/*
 * Builds an episode resource URL by hand from ReplayUrlBuilder's host plus fixed and per-episode
 * path segments.
 */
package unnamed;

import com.vallenix.tutor.data.course.Episode;

public final class DefaultResourceUrlProvider implements EpisodeResourceUrlProvider {
    @Override
    public String buildResourceUrl(Episode episode, final String resourceType) {
        // For host H, episode 12 and type "pdf" the loop below yields
        // H/android/solution/episodes/12/resources/pdf.
        final Object[] fieldValues = { episode.id, "resources", resourceType };
        final String urlPrefix = ReplayUrlBuilder.getHost() + "/android";
        final StringBuilder stringBuilder = new StringBuilder(urlPrefix);
        stringBuilder.append("/");
        stringBuilder.append("solution/episodes");
        // The bound 3 must match fieldValues' length.
        for (int i = 0; i < 3; ++i) {
            final Object o = fieldValues[i];
            stringBuilder.append("/");
            stringBuilder.append(String.valueOf(o));
        }
        return stringBuilder.toString();
    }
}
