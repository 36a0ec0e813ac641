/*
 * Adapts SharedPreferences.Editor to SyncDataTable rows for one pair of ids and one api, both set
 * by SyncDataTable.edit() on the table's single instance. Each put or remove runs its SQL at once
 * inside the transaction that edit() opened, and commit or apply closes it. Puts check for two ids
 * and a non-null SyncTarget api. They then write a full row whose flags come from the api through
 * the owner's VALUE_READER. remove and clear need only the ids.
 */
package unnamed;

import android.content.SharedPreferences.Editor;

import java.util.Set;

class SyncEditor implements Editor {
    /**
     * Set by SyncDataTable.edit(). Every write checks it again because the same editor is reused.
     */
    int[] ids;
    CacheableApi api;
    final SyncDataTable owner;

    private SyncEditor(SyncDataTable syncDataTable) {
        this.owner = syncDataTable;
    }

    /**
     * Package-visible entry used by SyncDataTable. The byte argument is ignored.
     */
    SyncEditor(SyncDataTable syncDataTable, byte b) {
        this(syncDataTable);
    }

    public Editor putString(String key, String value) {
        SyncDataTable.checkIds(this.ids);
        SyncDataTable.checkApiArgs(this.api, true);
        // A null value deletes the key's row for these ids, as remove does, instead of storing
        // text.
        if (value != null) {
            ArrayEntry arrayEntry = new ArrayEntry(key, value, this.ids, this.api);
            String replaceSql = this.owner.replaceSql(arrayEntry, this.owner.VALUE_READER);
            Logger.log("SyncDataTable");
            this.owner.execArgs(replaceSql, new Object[0]);
        } else {
            // Binds userId, courseId and key from buildArgs, for example [5, 12, k].
            String deleteWhere = this.owner.deleteWhere(SyncDataTable.equalsClause(new String[]{"userId", "courseId", "key"}));
            new StringBuilder().append(deleteWhere).append(" ").append(StringUtils2.join(this.ids, ",")).append(":").append(key);
            Logger.log("SyncDataTable");
            this.owner.exec(deleteWhere, SyncDataTable.buildArgs(this.ids, key));
        }
        return this;
    }

    public Editor putStringSet(String s, Set<String> set) {
        return null;
    }

    public Editor putInt(String key, int value) {
        SyncDataTable.checkIds(this.ids);
        SyncDataTable.checkApiArgs(this.api, true);
        // The int reaches the row as text through String.valueOf in VALUE_READER, so getSensInt
        // can parse it back.
        ArrayEntry arrayEntry = new ArrayEntry(key, value, this.ids, this.api);
        String replaceSql = this.owner.replaceSql(arrayEntry, this.owner.VALUE_READER);
        Logger.log("SyncDataTable");
        this.owner.execArgs(replaceSql, new Object[0]);
        return this;
    }

    public Editor putLong(String key, long value) {
        SyncDataTable.checkIds(this.ids);
        SyncDataTable.checkApiArgs(this.api, true);
        // As with putInt, the long is stored as text.
        ArrayEntry arrayEntry = new ArrayEntry(key, value, this.ids, this.api);
        String replaceSql = this.owner.replaceSql(arrayEntry, this.owner.VALUE_READER);
        Logger.log("SyncDataTable");
        this.owner.execArgs(replaceSql, new Object[0]);
        return this;
    }

    public Editor putFloat(String s, float v) {
        return this;
    }

    public Editor putBoolean(String key, boolean value) {
        SyncDataTable.checkIds(this.ids);
        SyncDataTable.checkApiArgs(this.api, true);
        // The boolean is stored as text through VALUE_READER in the same way.
        ArrayEntry arrayEntry = new ArrayEntry(key, value, this.ids, this.api);
        String replaceSql = this.owner.replaceSql(arrayEntry, this.owner.VALUE_READER);
        Logger.log("SyncDataTable");
        this.owner.execArgs(replaceSql, new Object[0]);
        return this;
    }

    /**
     * Needs no api, so it deletes the key for these ids whatever flags the row has.
     */
    public Editor remove(String key) {
        SyncDataTable.checkIds(this.ids);
        String deleteWhere = this.owner.deleteWhere(SyncDataTable.equalsClause(new String[]{"userId", "courseId", "key"}));
        new StringBuilder().append(deleteWhere).append(" ").append(StringUtils2.join(this.ids, ",")).append(":").append(key);
        Logger.log("SyncDataTable");
        this.owner.exec(deleteWhere, SyncDataTable.buildArgs(this.ids, key));
        return this;
    }

    /**
     * Removes every key stored for this user and course pair, across all flag patterns.
     */
    public Editor clear() {
        SyncDataTable.checkIds(this.ids);
        String deleteWhere = this.owner.deleteWhere(SyncDataTable.equalsClause(new String[]{"userId", "courseId"}));
        new StringBuilder().append(deleteWhere).append(" ").append(StringUtils2.join(this.ids, ","));
        Logger.log("SyncDataTable");
        this.owner.exec(deleteWhere, SyncDataTable.buildArgs(this.ids, new Object[0]));
        return this;
    }

    /**
     * Always reports success. It only ends the transaction opened by edit().
     */
    public boolean commit() {
        this.owner.endTransaction2();
        return true;
    }

    /**
     * Ends the transaction that edit() began, as commit() does.
     */
    public void apply() {
        commit();
    }
}
