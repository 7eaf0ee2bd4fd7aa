// Stand-in for the UI framework: a row of a cursor, read by column index.
package com.codename1.c;

import android.database.Cursor;
import android.database.SQLException;

import java.io.IOException;

/**
 * The current row of a cursor.
 */
public class c {
    private final Cursor cursor;

    c(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * The column's value as an int.
     */
    public int a(int col) throws IOException {
        try {
            return cursor.getInt(col);
        } catch(SQLException err) {
            throw new IOException(err);
        }
    }

    /**
     * The column's value as text (null for NULL).
     */
    public String b(int col) throws IOException {
        try {
            return cursor.getString(col);
        } catch(SQLException err) {
            throw new IOException(err);
        }
    }
}
