/*
 * Holds the shared server state in plain fields. The single component hands one instance to the
 * splash screen and to BestServerAction.
 */
package com.ixvovan.appcore.dagger;

import com.ixvovan.core.models.response.ServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Pair;

/**
 * The servers from the config, the one wallpapers come from now, and the ping times measured for
 * them (address to server and time in ms).
 */
@Singleton
public class ServersProvider {

    /**
     * Null until a server is chosen; BestServerAction sets it only when some server answered with
     * a finite time.
     */
    private ServerResponse.ServerAddress currentServer;
    /**
     * Starts empty rather than null, but setServers can store null, which BestServerAction treats
     * as empty.
     */
    private List<ServerResponse.ServerAddress> servers = new ArrayList<>();
    /**
     * Null until the first ping run; after it, the map holds only the servers that got a time,
     * keyed by address.
     */
    private Map<String, Pair<ServerResponse.ServerAddress, Double>> serverTimes;

    @Inject
    public ServersProvider() {
    }

    public ServerResponse.ServerAddress getCurrentServer() {
        return currentServer;
    }

    public void setCurrentServer(ServerResponse.ServerAddress currentServer) {
        this.currentServer = currentServer;
    }

    public List<ServerResponse.ServerAddress> getServers() {
        return servers;
    }

    public void setServers(List<ServerResponse.ServerAddress> servers) {
        this.servers = servers;
    }

    public Map<String, Pair<ServerResponse.ServerAddress, Double>> getServerTimes() {
        return serverTimes;
    }

    public void setServerTimes(Map<String, Pair<ServerResponse.ServerAddress, Double>> serverTimes) {
        this.serverTimes = serverTimes;
    }
}
