/*
 * Empty JSON model; toString serializes it with JsonParser's toJson.
 */
package unnamed;

public final class ClassStateData implements JsonModel {

    @Override
    public String toString() {
        return JsonParser.getInstance().toJson(this);
    }
}
