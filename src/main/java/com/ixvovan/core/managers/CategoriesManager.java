package com.ixvovan.core.managers;

import com.ixvovan.core.interfaces.IContentLoaderCallback;
import com.ixvovan.core.models.Category;
import com.ixvovan.core.repositories.local.CategoryRepository;

import java.util.List;

/**
 * One instance for the process, made on the first getInstance.
 */
public class CategoriesManager {

    private static CategoriesManager instance;

    /**
     * synchronized, so two threads cannot make two instances.
     */
    public static synchronized CategoriesManager getInstance() {
        if (instance == null) instance = new CategoriesManager();
        return instance;
    }

    /**
     * Loads the categories off the main thread; call it on the main thread, where the callback
     * runs.
     */
    public void getCategories(IContentLoaderCallback<List<Category>> callback) {
        // A new repository per call, so each load keeps its own callback.
        new CategoryRepository(callback).execute();
    }
}
