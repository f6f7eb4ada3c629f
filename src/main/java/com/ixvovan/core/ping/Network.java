package com.ixvovan.core.ping;

import com.obsavo.android.dagger.DaggerProvider;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import pl.obsavo.network.dagger.NetworkComponent;

class Network {

    /**
     * Times a GET of the server's ping address, which must answer "pong"; returns the time in ms.
     * Blocks, so call it off the main thread.
     */
    static String ping(String serverAddress) throws IOException {
        Request request = new Request.Builder().url(serverAddress + "/ping").build();
        // Timing starts before the call, so it covers connecting, the request and reading the
        // body.
        long start = System.nanoTime();
        try (Response response = ((NetworkComponent) DaggerProvider.INSTANCE.getComponent())
                .getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A reply other than "pong", after trimming, fails like a network error. The response
            // is closed either way.
            if (!response.isSuccessful() || body == null || !body.string().trim().equals("pong"))
                throw new IOException("No pong from " + serverAddress + ": HTTP " + response.code());
        }
        // Nanoseconds to milliseconds, with the fraction kept: 12,345,678 ns gives "12.345678".
        return String.valueOf((System.nanoTime() - start) / 1_000_000.0);
    }
}
