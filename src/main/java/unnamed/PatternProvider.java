package unnamed;

import java.util.regex.Pattern;

/**
 * The pattern of the sync keys something handles.
 */
public interface PatternProvider {

    Pattern getPattern();
}
