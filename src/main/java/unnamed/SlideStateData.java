/*
 * Empty JSON model whose toString renders it with JsonParser's toJson.
 */
package unnamed;

public final class SlideStateData implements JsonModel {

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
