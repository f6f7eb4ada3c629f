package com.ixvovan.core.interfaces;

/**
 * Told when a load starts and when it ends, with whether it succeeded and what it loaded.
 */
public interface IContentLoaderCallback<T> {
    /**
     * Comes before onLoadEnded for the same load.
     */
    void onStartLoading();

    void onLoadEnded(boolean result, T content);
}
