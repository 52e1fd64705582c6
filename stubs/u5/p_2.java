// Stand-in for a shrinker-renamed transport library class (not served): an event store over its
// SQLite database.
package u5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class p_2 {
    private SQLiteDatabase database;

    public SQLiteDatabase h() {
        return database;
    }

    /** The stored id of the transport context; null where it has none. */
    public static Long m(SQLiteDatabase database, n5.s_2 transportContext) {
        return (Long) H(database.rawQuery("SELECT _id FROM transport_contexts WHERE name = ?", new String[]{transportContext.toString()}),
                cursor -> ((Cursor) cursor).moveToFirst() ? Long.valueOf(((Cursor) cursor).getLong(0)) : null);
    }

    /** Reads the cursor with reader, then closes it. */
    public static Object H(Cursor cursor, b_2 reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface a_2 {
        Object apply(Object obj);
    }

    public interface b_2 {
        Object apply(Object obj);
    }
}
