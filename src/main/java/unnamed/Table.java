/*
 * Base for every table. Subclasses give the name, column definitions, column list and primary key,
 * and this class turns them into SQL strings and runs them through the DbHelper it was built with.
 * Every table also gets an _updated_time INTEGER column, which replaces fill with
 * System.currentTimeMillis(). Select, count and update add a freshness filter on that column only
 * when getMinUpdatedTime is positive, which it is not here. Transactions begin and end on the
 * helper's writable database.
 */
package unnamed;

import java.util.List;

public abstract class Table {

    public abstract String getTableName();

    public abstract int getVersion();

    protected abstract String[][] getColumnDefs();

    protected abstract String[] getColumns();

    protected abstract String[] getPrimaryKey();
    
    /*******************************************************************************************************************
     * create table
     ********************************************************************************************************************/

    public final String createTableSql() {
        String sql;
        Object[] formatArgs = new Object[2];
        formatArgs[0] = this.getTableName();
        StringBuilder stringBuilder = new StringBuilder();
        // For example, table_frog with id INTEGER NOT NULL, json TEXT NOT NULL and key {id} gives
        // CREATE TABLE IF NOT EXISTS table_frog (id INTEGER NOT NULL,json TEXT NOT
        // NULL,_updated_time INTEGER NOT NULL,PRIMARY KEY (id)). Each definition must hold its
        // name, type and constraint at indexes 0 to 2.
        for (String[] columnDef : this.getColumnDefs()) {
            stringBuilder.append(String.format("%s %s %s", columnDef[0], columnDef[1], columnDef[2]));
            // The _updated_time column always follows, so this trailing comma never ends the list.
            stringBuilder.append(",");
        }
        stringBuilder.append(String.format("%s %s %s,", COL_UPDATED_TIME, "INTEGER", "NOT NULL"));
        String[] primaryKeys = this.getPrimaryKey();
        stringBuilder.append("PRIMARY KEY (");
        int n = 0;
        // Commas go only between names, so {id, key} gives PRIMARY KEY (id,key).
        while (n < primaryKeys.length) {
            stringBuilder.append(primaryKeys[n]);
            if (n != primaryKeys.length - 1) {
                stringBuilder.append(",");
            }
            ++n;
        }
        stringBuilder.append(")");
        formatArgs[1] = stringBuilder.toString();
        sql = String.format("CREATE TABLE IF NOT EXISTS %s (%s)", formatArgs);
        return sql;
    }

    /**
     * Used by deleteWhere when the clause is empty, and by deleteAll2.
     */
    private String deleteAll() {
        String sql;
        sql = String.format("DELETE FROM %s", this.getTableName());
        return sql;
    }
    
    /*******************************************************************************************************************
     * construct sqls
     ********************************************************************************************************************/
    
    /* whole table */

    public final <T> String replaceSql(T t, KeyBuilder<T> keyBuilder) {
        // REPLACE removes any row with the same primary key before inserting, so it acts as an
        // upsert that also refreshes _updated_time. keyBuilder's text is inlined, not bound, so it
        // must quote and escape its own literals and follow getColumnList order.
        return String.format("REPLACE INTO %s (%s) VALUES (%s)", getTableName(), getColumnList() + "," + COL_UPDATED_TIME,
                keyBuilder.build(t) + "," + System.currentTimeMillis());
    }

    protected final String buildSelect(String columnClause, String whereClause, int limit) {
        String sql;
        long minUpdatedTime = getMinUpdatedTime();
        // Clauses go in the order SQL requires: WHERE, ORDER BY, LIMIT. For example, value, id=?
        // AND key=? and limit 0 on table_pref_user_id give SELECT value FROM table_pref_user_id
        // WHERE id=? AND key=?, with no LIMIT because 0 is not positive.
        StringBuilder whereClauseBuilder = new StringBuilder();
        if (StringUtils2.isNotEmpty(whereClause)) {
            whereClauseBuilder.append(" WHERE ").append(whereClause);
        }
        // minUpdatedTime is an age in milliseconds: only rows updated after now minus that age
        // match, joined with AND when a WHERE is already present.
        if (minUpdatedTime > 0L) {
            whereClauseBuilder.append(whereClauseBuilder.length() == 0 ? " WHERE " : " AND ");
            whereClauseBuilder.append(COL_UPDATED_TIME).append(">").append(System.currentTimeMillis() - minUpdatedTime);
        }
        if (StringUtils2.isNotEmpty(getOrderBy())) {
            whereClauseBuilder.append(" ORDER BY ").append(getOrderBy());
        }
        if (limit > 0) {
            whereClauseBuilder.append(" LIMIT ").append(limit);
        }
        sql = String.format("SELECT %s FROM %s%s", columnClause, this.getTableName(), whereClauseBuilder.toString());
        return sql;
    }
    
    /* select */

    public final String selectColumnsWhere(String columnClause, String whereClause) {
        return buildSelect(columnClause, whereClause, 0);
    }

    public final String selectAll(String columnClause) {
        return buildSelect(columnClause, null, 0);
    }

    private String selectColumnsLimit(String whereClause, int limit) {
        return buildSelect(getColumnList(), whereClause, limit);
    }

    protected final String selectColumns(String whereClause) {
        return selectColumnsLimit(whereClause, 0);
    }

    protected final String selectDefault() {
        return selectColumnsLimit(null, 0);
    }

    private void whereClause(StringBuilder stringBuilder) {
        long minUpdatedTime = getMinUpdatedTime();
        if (minUpdatedTime > 0L) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(" WHERE ");
            } else {
                stringBuilder.append(" AND ");
            }
            stringBuilder.append(COL_UPDATED_TIME).append(">").append(System.currentTimeMillis() - minUpdatedTime);
        }
    }

    private String buildWhere(StringBuilder stringBuilder, String whereClause) {
        if (StringUtils2.isNotEmpty(whereClause)) {
            stringBuilder.append(" WHERE ").append(whereClause);
        }
        this.whereClause(stringBuilder);
        return stringBuilder.toString();
    }

    public final String getColumnList() {
        String[] columns = this.getColumns();
        return StringUtils2.join(columns, ",");
    }
    
    /* count */

    public final String countWhere(String whereClause) {
        // With no where clause, as isEmpty passes, every row is counted: SELECT COUNT(*) FROM the
        // table.
        return String.format("SELECT COUNT(*) FROM %s%s", this.getTableName(), buildWhere(new StringBuilder(), whereClause));
    }
    
    /* strings */

    public static String joinColumns(String... columns) {
        return StringUtils2.join(columns, ",");
    }

    public static String equalsClause(String... columns) {
        // For example, ("id", "key") gives id=? AND key=?, and no columns give an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < columns.length; ++i) {
            if (i > 0) {
                stringBuilder.append(" AND ");
            }
            stringBuilder.append(columns[i]);
            stringBuilder.append("=?");
        }
        return stringBuilder.toString();
    }
    
    /* update */

    public final String updateWhere(String setClause, String whereClause) {
        return String.format("UPDATE %s SET %s%s", this.getTableName(), setClause, this.buildWhere(new StringBuilder(), whereClause));
    }

    // only the first column is used
    public static String keyEqualsClause(String... columns) {
        StringBuilder stringBuilder = new StringBuilder();
        // Called with no columns, columns[0] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i <= 0; ++i) {
            stringBuilder.append(columns[0]);
            stringBuilder.append("=?");
        }
        return stringBuilder.toString();
    }
    
    /* delete */

    public final String deleteWhere(String whereClause) {
        String sql;
        // An empty clause deletes every row, so a blank clause clears the whole table. The
        // caller's execArgs binds any placeholders in a non-empty clause.
        sql = StringUtils2.isEmpty(whereClause) ? deleteAll() : String.format("DELETE FROM %s WHERE %s", getTableName(), whereClause);
        return sql;
    }

    public final void deleteAll2() {
        this.execArgs(this.deleteAll(), new Object[0]);
    }
    
    /*****************************************
     * execution
     ****************************************/
    
    /* raw execution */

    public final <T> List<T> queryList(String sql, CursorReader<T> cursorReader, Object... args) {
        // toArgStrings binds every argument as text. When comparing with an INTEGER column, SQLite
        // applies numeric affinity, so id=? with 7 still matches.
        return db.queryList(sql, cursorReader, DbHelper.toArgStrings(args));
    }

    public final <T> T queryOne(String sql, CursorReader<T> cursorReader, Object... args) {
        return db.queryOne(sql, cursorReader, DbHelper.toArgStrings(args));
    }

    /**
     * A CursorMapper's rows come back as the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public final <T> List<T> queryList(String sql, CursorMapper cursorMapper, Object... args) {
        // The cast through List<?> only changes the static type and checks no row, so a wrong T
        // fails with ClassCastException where an element is used.
        return (List<T>) (List<?>) db.queryList(sql, cursorMapper, DbHelper.toArgStrings(args));
    }

    /**
     * A CursorMapper's row comes back as the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public final <T> T queryOne(String sql, CursorMapper cursorMapper, Object... args) {
        return (T) db.queryOne(sql, cursorMapper, DbHelper.toArgStrings(args));
    }

    public final int queryInt(String sql, Object... args) {
        return db.queryInt(sql, args);
    }

    public final boolean isEmpty() {
        // COUNT(*) returns exactly one row, so queryInt's -1 for no row never occurs here.
        return db.queryInt(countWhere((String) null), new Object[0]) == 0;
    }

    public final void execArgs(String sql, Object... args) {
        db.execArgs(sql, args);
    }

    public final void exec(String sql, String[] args) {
        db.exec(sql, args);
    }    
    
    /* wrappers */

    public final void createTable() {
        this.selectColumnsLimit(null, 1);
        Logger.log(this.getTableName());
        // Opening the database is what creates the tables: on first open, SQLiteOpenHelper calls
        // onCreate, which runs every registered table's CREATE statement.
        db.getReadableDatabase();
    }

    public final void replaceRow(Object ... values) {
        // Values are bound, not inlined, and must follow getColumnList order. One extra
        // placeholder takes the time appended last, so three values give VALUES (?,?,?,?).
        String sql = String.format("REPLACE INTO %s (%s) VALUES (%s)", this.getTableName(), this.getColumnList() + "," + COL_UPDATED_TIME, StringUtils2.repeatJoin("?", ",", values.length + 1));
        db.execArgs(sql, ArrayUtils.append(values, System.currentTimeMillis()));
    }
    
    /*****************************************
     * transaction 
     ****************************************/

    public final void beginTransaction2() {
        // SQLiteDatabase transactions belong to the calling thread, so begin and end must run on
        // the same thread, with one end for each begin.
        db.getWritableDatabase().beginTransaction();
    }

    public final void endTransaction2() {
        try {
            // Success is marked before ending, so the transaction commits. A failure, such as no
            // open transaction, is logged and swallowed.
            db.getWritableDatabase().setTransactionSuccessful();
            db.getWritableDatabase().endTransaction();
        }
        catch (Exception e) {
            Logger.log(this, "", e);
        }
    }
    
    /*******************************************************************************************************************
     * fields
     ********************************************************************************************************************/

    public static final String COL_UPDATED_TIME = "_updated_time";
    
    public Table(DbHelper db, int version) {
        this.db = db;
        this.version = version;
    }
    
    private long getMinUpdatedTime() {
        // -1 switches off the freshness filter in buildSelect and whereClause.
        return -1;
    }
    
    private String getOrderBy() {
        // Null means no ORDER BY, so row order is whatever SQLite returns.
        return null;
    }

    private final int version;
    public DbHelper db;
}
