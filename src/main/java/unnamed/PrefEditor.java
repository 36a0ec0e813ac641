/*
 * Implements SharedPreferences.Editor over a PrefIdTable, running each change as SQL at once
 * rather than buffering it. PrefIdTable.edit opens a transaction and sets targetId. Each put or
 * remove then writes rows keyed by (targetId, key) inside that transaction, and commit or apply
 * ends it as successful and resets targetId. Changes made while targetId is -1 do nothing.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public class PrefEditor implements SharedPreferences.Editor {

    private static final String LOG_TAG = "PrefIdTable";

    PrefEditor(PrefIdTable owner) {
        this.owner = owner;
        targetId = -1;
    }
    
    public final PrefIdTable owner;
    
    int targetId; // id whose entries are being edited, -1 when no edit is in progress
    
    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        // entryWriter inlines a non-null value into one REPLACE that overwrites the (id, key) row.
        // For example, id 7, key name and value O'Neil give VALUES (7, 'name','O''Neil', followed
        // by the current time). A null value deletes that row instead, as putString(key, null)
        // removes a key in SharedPreferences.
        if (targetId != -1) {
            String sql;
            if (value != null) {
                sql = owner.replaceSql(new IndexedNameValuePair(targetId, key, value), owner.entryWriter);
                Logger.log(LOG_TAG);
                owner.execArgs(sql);
            } else {
                sql = owner.deleteWhere(PrefIdTable.idKeyWhere());
                Logger.log(LOG_TAG);
                owner.execArgs(sql, targetId, key);
            }
        }
        return this;
    }
 
    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        if (targetId != -1) {
            // string sets are not supported
            return null;
        } else {
            return this;
        }
    }
    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        if (targetId != -1) {
            String sql = owner.replaceSql(new IndexedNameValuePair(targetId, key, value), owner.entryWriter);
            Logger.log(LOG_TAG);
            owner.execArgs(sql);
        }
        return this;
    }
    
    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
  
        if (targetId != -1) {
            String sql = owner.replaceSql(new IndexedNameValuePair(targetId, key, value), owner.entryWriter);
            Logger.log(LOG_TAG);
            owner.execArgs(sql);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        // floats are not supported
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        if (targetId != -1) {
            String sql = owner.replaceSql(new IndexedNameValuePair(targetId, key, value), owner.entryWriter);
            Logger.log(LOG_TAG);
            owner.execArgs(sql);
        }
        return this;
    }
    
    @Override
    public SharedPreferences.Editor remove(String key) {
        if (targetId != -1) {
            // Deletes only this id's row for the key; targetId and then key bind in idKeyWhere's
            // placeholder order.
            String sql = owner.deleteWhere(PrefIdTable.idKeyWhere());
            Logger.log(LOG_TAG);
            owner.execArgs(sql, targetId, key);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        if (targetId != -1) {
            // Removes every key of the current id, not the whole table.
            String sql = owner.deleteWhere(PrefIdTable.idWhere());
            Logger.log(LOG_TAG);
            owner.execArgs(sql, targetId);
        }
        return this;
    }

    @Override
    public boolean commit() {
        // Ends the transaction opened by edit as successful, so all writes since edit are
        // committed together. True is returned even if ending fails, since endTransaction2 only
        // logs.
        owner.endTransaction2();
        targetId = -1;
        return true;
    }

    @Override
    public void apply() {
        commit();
    }
}
