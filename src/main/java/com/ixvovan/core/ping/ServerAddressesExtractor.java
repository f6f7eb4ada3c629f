/*
 * Pulls the server address list out of a server response, returning the response's own list field
 * as is.
 */
package com.ixvovan.core.ping;

import com.ixvovan.core.models.response.ServerResponse;
import com.obsavo.operators.extractors.Extractor;

import java.util.List;

public class ServerAddressesExtractor implements Extractor<ServerResponse, List<ServerResponse.ServerAddress>> {
    @Override
    public List<ServerResponse.ServerAddress> from(ServerResponse from) {
        return from.serverAddressList;
    }
}
