/*
 * Maps HTML entity names to single characters, read once from properties resources in the static
 * initializer. lookup and lookupWithoutSemicolon try the exact name and then its lowercase form,
 * returning -1 when both miss. A resource that fails to load is logged and its entries are simply
 * absent.
 */
package unnamed;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class HtmlEntities {

    /**
     * Filled from three resources in turn, so a name defined in two of them keeps the value from
     * the later one.
     */
    private static HashMap<String, Character> entities;

    /**
     * When several names map to one character, the name loaded last wins.
     */
    private static HashMap<Character, String> charToName;

    private static HashMap<String, Character> noSemicolonEntities;

    static {
        // Load order decides which duplicate names win in entities and charToName.
        entities = new HashMap<String, Character>();
        charToName = new HashMap<Character, String>();
        noSemicolonEntities = new HashMap<String, Character>();
        loadEntities("htmllat1.properties");
        loadEntities("htmlspecial.properties");
        loadEntities("htmlsymbol.properties");
        loadNoSemicolonEntities("htmlnosemicolon.properties");
    }

    public static int lookup(String entityName) {
        // The exact name is tried first, then its lowercased form.
        // Returns -1 when the name is unknown.
        Character value = entities.get(entityName);
        if (value == null) {
            value = entities.get(entityName.toLowerCase());
        }
        if (value == null) {
            return -1;
        } else {
            return value;
        }
    }

    /**
     * Uses the semicolon-free table; for example, "AMP" misses and then "amp" is tried.
     */
    public static int lookupWithoutSemicolon(String entityName) {
        Character value = noSemicolonEntities.get(entityName);
        if (value == null) {
            value = noSemicolonEntities.get(entityName.toLowerCase());
        }
        if (value == null) {
            return -1;
        }
        return value;
    }

    /**
     * Only the first character of each value is kept; a missing resource or an empty value throws,
     * and the catch logs it and stops reading that file.
     */
    private static void loadEntities(String filename) {
        try {
            Properties prop = new Properties();
            InputStream propStream = HtmlEntities.class.getResourceAsStream(filename);
            try {
                prop.load(propStream);
            } finally {
                propStream.close();
            }
            for (Object key : prop.keySet()) {
                String val = prop.getProperty((String) key);
                entities.put((String) key, val.charAt(0));
                charToName.put(val.charAt(0), (String) key);
            }
        } catch (Exception e) {
            Logger.error(HtmlEntities.class.getSimpleName(), "load resource error : " + filename, e);
        }
    }

    private static void loadNoSemicolonEntities(String filename) {
        try {
            Properties prop = new Properties();
            InputStream propStream = HtmlEntities.class.getResourceAsStream(filename);
            try {
                prop.load(propStream);
            } finally {
                propStream.close();
            }
            // Cleared first so the map holds only this file's entries.
            noSemicolonEntities.clear();
            for (Object key : prop.keySet()) {
                String val = prop.getProperty((String) key);
                noSemicolonEntities.put((String) key, val.charAt(0));
            }
        } catch (Exception e) {
            Logger.error(HtmlEntities.class.getSimpleName(), "load resource error : " + filename, e);
        }
    }
}
