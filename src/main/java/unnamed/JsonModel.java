package unnamed;

/**
 * Marks a data class that is read from and printed as JSON through JsonParser.
 */
public interface JsonModel {
}
