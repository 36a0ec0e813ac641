/*
 * Contract for stores that can delete every row, or only the rows whose ids are listed.
 */
package unnamed;

public interface IdListDeletable {
    void deleteAll();

    void deleteByIds(int[] ids);
}
