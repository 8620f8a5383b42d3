/*
 * Process-wide holder for one SQLiteDatabase. It creates the parent directory if needed, opens or
 * creates the file under the app's databases path, and gives out DBMethod objects bound to that
 * database and a model class.
 */
package com.project.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DBMethodFactroy {
    private static final String TAG = "TAG_DBMethodFactroy";
    private Context mContext;
    private SQLiteDatabase db;
    private static volatile DBMethodFactroy mFactroy = null;
    private DBMethod mDbMethod;

    /**
     * The database file lives in the app's databases directory.
     */
    private DBMethodFactroy(Context context, String dbName) {
        mContext = context;
        File file = context.getDatabasePath(dbName);
        // make sure the folder holding the database file exists
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
    }


    public static DBMethodFactroy getInstance(Context context, String dbName) {
        // Double-checked locking on the volatile field. Only the first call's context and dbName
        // are used; later calls get the same instance whatever name they pass.
        if (mFactroy == null) {
            synchronized (DBMethodFactroy.class) {
                if (mFactroy == null) {
                    mFactroy = new DBMethodFactroy(context, dbName);
                }
            }
        }
        return mFactroy;
    }

    /**
     * Each call builds a new DBMethod, but all of them share the one open database.
     */
    public <T> DBMethod<T> getDao(Class<T> clazz) {
        DBMethod<T> dbMethod = new DBMethod<T>();
        dbMethod.init(db, clazz);
        return dbMethod;
    }

}
