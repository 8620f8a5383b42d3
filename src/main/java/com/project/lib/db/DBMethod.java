/*
 * Maps a class to an SQLite table through reflection. init reads the class's non-static fields
 * once, creates the table and keeps the fields, and insert binds each field's value in that same
 * order. init must run before insert, since insert relies on the database, table name and field
 * list that init sets. For a class User with fields int id and String name, the table is "User"
 * ("id" INTEGER, "name" TEXT).
 */
package com.project.lib.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * One table per class, named after the class, with a column for each instance field. Values are
 * bound as SQL parameters.
 */
public class DBMethod<T> implements IDBmethod<T> {
    private SQLiteDatabase mDb;
    private String mTable;
    /**
     * The column order for both CREATE and INSERT: field i here is bound as parameter i + 1.
     */
    private List<Field> mFields = new ArrayList<>();

    /**
     * Creates the table when it does not exist yet. Whole numbers and booleans are INTEGER
     * columns, floating point numbers REAL, everything else TEXT.
     */
    @Override
    public void init(SQLiteDatabase db, Class<T> tClass) {
        mDb = db;
        mTable = tClass.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + mTable + "\" (");
        // getDeclaredFields gives only the fields declared on this class, not inherited ones.
        for (Field field : tClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            // Lets insert read private fields.
            field.setAccessible(true);
            // Checked before the add, so only the first column has no leading comma.
            if (!mFields.isEmpty()) sql.append(", ");
            mFields.add(field);
            sql.append('"').append(field.getName()).append("\" ").append(columnType(field.getType()));
        }
        mDb.execSQL(sql.append(")").toString());
    }

    /**
     * @return the id of the new row, or -1 when it could not be read or written
     */
    @Override
    public int insert(T para) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field field : mFields) {
            if (names.length() > 0) {
                names.append(", ");
                marks.append(", ");
            }
            names.append('"').append(field.getName()).append('"');
            marks.append('?');
        }
        // For User this compiles INSERT INTO "User" ("id", "name") VALUES (?, ?).
        SQLiteStatement statement = mDb.compileStatement("INSERT INTO \"" + mTable + "\" (" + names + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < mFields.size(); i++) {
                Object value = mFields.get(i).get(para);
                if (value == null) {
                    // SQLite parameters count from 1.
                    statement.bindNull(i + 1);
                } else if (value instanceof Boolean) {
                    // true is stored as 1 and false as 0, matching the INTEGER column.
                    statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    statement.bindDouble(i + 1, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    statement.bindLong(i + 1, ((Number) value).longValue());
                } else {
                    statement.bindString(i + 1, value.toString());
                }
            }
            // The row id comes back as a long and is cut to an int.
            return (int) statement.executeInsert();
        } catch (Exception e) {
            return -1;
        } finally {
            statement.close();
        }
    }

    /**
     * char and Character fall through to TEXT, and insert binds them as strings.
     */
    private static String columnType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }
}
