/*
 * Empty JSON model whose toString delegates to JsonParser for its JSON text.
 */
package unnamed;

public final class CourseStateData implements JsonModel {

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
