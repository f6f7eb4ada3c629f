// Stand-in for ActiveAndroid's Model (not served by any registry): a row of the table named by the
// subclass's @Table, one column per @Column field (whole-number fields: int, long), plus an
// auto-increment "Id". save() inserts a new row, or updates the row this object was loaded or saved as.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    @Column(name = "Id")
    private Long id; // set by save() and by the query that loads the row

    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                values.put(field.getAnnotation(Column.class).name(), ((Number) field.get(this)).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = table(getClass());
        if (id == null || db.update(table, values, "Id = ?", new String[] {id.toString()}) == 0) {
            id = db.insertOrThrow(table, null, values);
        }
    }

    static String table(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        if (table == null) throw new IllegalArgumentException(modelClass + " has no @Table");
        return table.name();
    }

    /** The @Column fields of a model class and its superclasses below Model. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(Column.class) == null) continue;
                // ActiveAndroid also stores strings, booleans, floating-point and other field
                // types, but this stub rejects every type except int and long.
                if (field.getType() != int.class && field.getType() != long.class) {
                    throw new IllegalArgumentException(field + ": only int and long columns are supported");
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
