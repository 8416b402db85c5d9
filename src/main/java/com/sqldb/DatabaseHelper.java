/*
 * Gives read-only SQL access to alquran.db. createDataBase copies the asset into the app's
 * database folder when no file is there yet, openDataBase opens that copy, query runs raw SQL on
 * it, and close releases it. The copy must exist before openDataBase, and query needs openDataBase
 * to have set the handle first. close is a no-op if nothing was opened.
 */
package com.sqldb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database shipped in assets, copying it to the app's database path on first use.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "alquran.db";
    private final Context context;
    private SQLiteDatabase myDataBase;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the shipped database unless it is there already.
     */
    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // mkdirs creates the databases folder, which need not exist on a fresh install.
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The finally block closes both streams even when a read or write throws.
            out.close();
            in.close();
        }
    }

    public void openDataBase() throws SQLException {
        myDataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor query(String sql) {
        return myDataBase.rawQuery(sql, null);
    }

    public void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
    }
}
