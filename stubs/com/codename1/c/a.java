// Stand-in for the UI framework: a query's cursor.
package com.codename1.c;

import android.database.Cursor;
import android.database.SQLException;

import java.io.IOException;

/**
 * Walks the rows of a query; starts before the first row.
 */
public class a {
    private final Cursor cursor;

    a(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Moves to the next row; false when there is none.
     */
    public boolean a() throws IOException {
        try {
            return cursor.moveToNext();
        } catch(SQLException err) {
            throw new IOException(err);
        }
    }

    /**
     * The current row (reads follow the cursor).
     */
    public c c() throws IOException {
        return new c(cursor);
    }

    /**
     * Closes the cursor.
     */
    public void b() throws IOException {
        cursor.close();
    }
}
