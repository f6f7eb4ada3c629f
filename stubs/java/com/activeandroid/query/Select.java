// Stand-in for ActiveAndroid's Select query (not served by any registry): Select().from(C).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
