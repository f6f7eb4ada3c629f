/*
 * Reports a favourite being added or removed with a GET to the configured server, queued on the
 * shared OkHttp client. The outcome never reaches the caller.
 */
package com.ixvovan.core.managers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixvovan.core.StaticValues;
import com.obsavo.android.dagger.DaggerProvider;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import pl.obsavo.network.dagger.NetworkComponent;

/**
 * Sends the favourite statistic to the server, off the main thread; a failure is only logged.
 */
public class RateManager {

    private static final String TAG = "RateManager";

    public void favorite(int wallpaperId, boolean isFavourite) {
        // For example, id 42 being removed gives ServerAddress + "api/favorite?id=42&add=0", so
        // the address has to end with a slash.
        String url = StaticValues.ServerAddress + "api/favorite?id=" + wallpaperId + "&add=" + (isFavourite ? 1 : 0);
        // Catches what fails before the call is queued, such as an unparsable URL, so the caller
        // never sees it.
        try {
            ((NetworkComponent) DaggerProvider.INSTANCE.getComponent()).getOkHttpClient()
                    .newCall(new Request.Builder().url(url).build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            Log.w(TAG, "Favourite statistic not sent", e);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) {
                            // Closing the response releases its connection; only the status is
                            // read, never the body.
                            try (response) {
                                if (!response.isSuccessful())
                                    Log.w(TAG, "Favourite statistic refused: HTTP " + response.code());
                            }
                        }
                    });
        } catch (RuntimeException e) {
            Log.w(TAG, "Favourite statistic not sent", e);
        }
    }
}
