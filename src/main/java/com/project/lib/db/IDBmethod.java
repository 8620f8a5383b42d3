/*
 * Data access contract: call init with the database and class before insert.
 */
package com.project.lib.db;

import android.database.sqlite.SQLiteDatabase;

public interface IDBmethod<T> {
    void init(SQLiteDatabase db, Class<T> tClass);

    int insert(T para);
}
