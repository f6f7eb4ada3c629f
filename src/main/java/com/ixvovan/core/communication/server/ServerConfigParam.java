package com.ixvovan.core.communication.server;

/**
 * Where the server config is fetched from.
 */
public class ServerConfigParam {
    /**
     * A full URL. Building the request throws if it is not valid http or https.
     */
    public final String address;

    public ServerConfigParam(String address) {
        this.address = address;
    }
}
