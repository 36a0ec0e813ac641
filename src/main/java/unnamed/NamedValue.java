/*
 * Mutable holder pairing a name string with an IntentHandler value.
 */
package unnamed;

final class NamedValue {

    public NamedValue(String name, IntentHandler value) {
        this.name = name;
        this.value = value;
    }

    String name;
    IntentHandler value;

}
