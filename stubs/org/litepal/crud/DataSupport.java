// Stand-in for LitePal (org.litepal), which no registry serves: a SQLite table per bean class.
package org.litepal.crud;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    /**
     * In this stub save() always inserts a new row, even for a bean that was saved before, whereas
     * LitePal's save() updates the existing row of a model that is already saved.
     */
    public boolean save() {
        List<Field> fields = fields(getClass());
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < fields.size(); i++) {
            marks.append(",?");
        }
        try (SQLiteDatabase db = open(getClass());
             SQLiteStatement st = db.compileStatement("INSERT INTO " + getClass().getSimpleName() + " VALUES (" + marks + ")")) {
            // id stays unbound (null), so SQLite picks the next row id
            for (int i = 1; i < fields.size(); i++) {
                DatabaseUtils.bindObjectToProgram(st, i + 1, fields.get(i).get(this));
            }
            fields.get(0).setLong(this, st.executeInsert());
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (SQLiteDatabase db = open(modelClass); Cursor c = db.rawQuery("SELECT * FROM " + modelClass.getSimpleName() + " ORDER BY id", null)) {
            while (c.moveToNext()) {
                T bean = modelClass.getDeclaredConstructor().newInstance();
                for (int i = 0; i < fields.size(); i++) {
                    fields.get(i).set(bean, fields.get(i).getType() == String.class ? c.getString(i) : c.getLong(i));
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public static int delete(Class<?> modelClass, long id) {
        try (SQLiteDatabase db = open(modelClass)) {
            return db.delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
        }
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getContext().openOrCreateDatabase("litepal.db", 0, null);
        List<Field> fields = fields(modelClass);
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY");
        for (int i = 1; i < fields.size(); i++) {
            columns.append(',').append(fields.get(i).getName());
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns + ")");
        return db;
    }

    /** The columns: non-static fields, id first. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f.getName().equals("id") ? 0 : fields.size(), f);
            }
        }
        return fields;
    }
}
