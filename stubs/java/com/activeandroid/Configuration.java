// Stand-in for ActiveAndroid's Configuration (not served by any registry): the context and the
// model classes that ActiveAndroid.initialize makes tables for.
package com.activeandroid;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class Configuration {
    final Context context;
    final List<Class<? extends Model>> modelClasses;

    private Configuration(Context context, List<Class<? extends Model>> modelClasses) {
        this.context = context;
        this.modelClasses = modelClasses;
    }

    public static class Builder {
        private final Context context;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            modelClasses.add(modelClass);
            return this;
        }

        public Configuration create() {
            // No addModelClass call gives an empty list here, where ActiveAndroid's create reads
            // model classes from manifest meta-data.
            return new Configuration(context, new ArrayList<>(modelClasses));
        }
    }
}
