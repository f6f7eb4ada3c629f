// Stand-in for ActiveAndroid's entry point (not served by any registry): opens (or creates) the
// SQLite file "Application.db" and a table per model class, which keeps rows across app restarts.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Field;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Configuration configuration) {
        if (helper != null) helper.close();
        helper = new SQLiteOpenHelper(configuration.context, "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Class<? extends Model> modelClass : configuration.modelClasses) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(Model.table(modelClass)).append("\" (\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : Model.columns(modelClass)) {
                sql.append(", \"").append(field.getAnnotation(com.activeandroid.annotation.Column.class).name())
                    .append("\" INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    /** The open database; the query classes (another package) read and write through it. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        return helper.getWritableDatabase();
    }
}
