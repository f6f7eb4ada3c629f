/*
 * Measures server response times one by one, reporting each result to a progress callback, and
 * returns the times gathered so far as a map from address to milliseconds.
 */
package com.ixvovan.core.ping;

import com.obsavo.operators.callbacks.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PingHelper {
    private final ResponseCallback<String> pingProgress;

    public PingHelper(final ResponseCallback<String> pingProgress) {
        this.pingProgress = pingProgress;
    }

    public Map<String, Double> getServersPings(final String... serverAddresses) {
        final Map<String, Double> pings = new HashMap<>();
        for (int i = 0; i < serverAddresses.length; ++i) {
            try {
                double ping = getServerPing(serverAddresses[i]);
                pings.put(serverAddresses[i], ping);
                pingProgress.onResponse(serverAddresses[i] + ":\n" + ping + " ms");
                Thread.sleep(1000);
                // Stops at the first server under 80 ms: pings of 120 then 45 return both entries
                // and skip the rest.
                if (ping < 80) return pings;
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return pings;
            } catch (Exception ex) {
                // A failure records Double.MAX_VALUE for that address and moves on to the next
                // one.
                pings.put(serverAddresses[i], Double.MAX_VALUE);
            }

        }
        return pings;
    }

    public Double getServerPing(String serverAddress) {
        try {
            return Double.parseDouble(Network.ping(serverAddress));
        } catch (Exception ex) {
            // Any failure, including a result that is not a number, yields Double.MAX_VALUE.
            return Double.MAX_VALUE;
        }
    }
}
