// Stand-in for the UI framework: the database, on Android's SQLiteDatabase.
package com.codename1.c;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import com.codename1.j.h;

import java.io.File;
import java.io.IOException;

/**
 * A database in the Android database dir. SQL errors come out as IOException.
 */
public class b {
    private final SQLiteDatabase db;

    private b(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens the database of the given name, creating it when absent.
     */
    public static b f(String name) throws IOException {
        File file = h.c().i().getDatabasePath(name);
        file.getParentFile().mkdirs();
        try {
            return new b(SQLiteDatabase.openOrCreateDatabase(file, null));
        } catch(SQLException err) {
            throw new IOException(err);
        }
    }

    /**
     * Runs a query.
     */
    public a b(String sql) throws IOException {
        return d(sql, null);
    }

    /**
     * Runs a query whose ? placeholders take params.
     */
    public a d(String sql, String[] params) throws IOException {
        try {
            return new a(db.rawQuery(sql, params));
        } catch(SQLException err) {
            throw new IOException(err);
        }
    }

    /**
     * Runs one statement that returns no rows.
     */
    public void a(String sql) throws IOException {
        try {
            db.execSQL(sql);
        } catch(SQLException err) {
            throw new IOException(err);
        }
    }

    /**
     * Closes the database.
     */
    public void a() throws IOException {
        db.close();
    }
}
