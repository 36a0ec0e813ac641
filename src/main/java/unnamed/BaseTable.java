package unnamed;

/**
 * A table of the app database whose rows carry their own columns; see Table.
 */
public abstract class BaseTable extends Table {

    public BaseTable(DbHelper db, int version) {
        super(db, version);
    }
}
