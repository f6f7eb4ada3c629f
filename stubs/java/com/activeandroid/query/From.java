// Stand-in for ActiveAndroid's From (not served by any registry): the table, an optional where
// clause with its arguments (always bound, never spliced), and execute() for a Select or a Delete.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] args;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) this.args[i] = String.valueOf(args[i]);
        return this;
    }

    /** A Select's rows as new model objects; a Delete removes the rows and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = type.getAnnotation(Table.class).name();
        List<T> rows = new ArrayList<>();
        if (delete) {
            db.delete(table, where, args);
            return rows;
        }
        // Rows always come back ordered by Id here, whereas ActiveAndroid's own From sorts only
        // when orderBy is called.
        try (Cursor cursor = db.query(table, null, where, args, null, null, "Id")) {
            java.lang.reflect.Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Model row = constructor.newInstance();
                for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        Column column = field.getAnnotation(Column.class);
                        if (column == null) continue;
                        int index = cursor.getColumnIndexOrThrow(column.name());
                        if (cursor.isNull(index)) continue;
                        field.setAccessible(true);
                        long value = cursor.getLong(index);
                        if (field.getType() == int.class) field.setInt(row, (int) value);
                        else field.set(row, value); // long or the Long Id
                    }
                }
                rows.add((T) row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
        return rows;
    }
}
