/*
 * Builds a fixed list of twenty sample categories off the UI thread and delivers it to a callback:
 * onStartLoading runs before the work, then after a two-second wait the list is built, and
 * onLoadEnded(true, list) runs on the UI thread.
 */
package com.ixvovan.core.repositories.local;

import android.os.AsyncTask;

import com.ixvovan.core.interfaces.IContentLoaderCallback;
import com.ixvovan.core.models.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CategoryRepository extends AsyncTask<Void,Void,List<Category>> {

    private IContentLoaderCallback<List<Category>> callback;

    public CategoryRepository(IContentLoaderCallback<List<Category>> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStartLoading();
    }

    @Override
    protected List<Category> doInBackground(Void... voids) {

        try {
            // An interrupt only cuts the wait short; the stack trace is printed and the list is
            // still built.
            TimeUnit.SECONDS.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        List<Category> categoryList = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            Category category = new Category();
            // Ids and names count from 1, so index 0 gives id 1 and name Kategoria 1.
            category.mId = i + 1;
            category.mName = "Kategoria " + (i + 1);

            categoryList.add(category);
        }

        return categoryList;
    }

    @Override
    protected void onPostExecute(List<Category> categoryList) {
        super.onPostExecute(categoryList);
        callback.onLoadEnded(true, categoryList);
    }
}
