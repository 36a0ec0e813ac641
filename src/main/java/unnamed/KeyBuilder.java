/*
 * Turns a value into SQL text; CommonSyncTableBase passes one to replaceSql to render a name-value
 * pair.
 */
package unnamed;

public interface KeyBuilder<T> {

    public String build(T t);

}
