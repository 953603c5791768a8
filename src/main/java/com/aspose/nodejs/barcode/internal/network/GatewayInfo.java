/*
 * Abstract base whose only member reports a gateway's address as an Endpoint.
 */
package com.aspose.nodejs.barcode.internal.network;

public abstract class GatewayInfo {
    protected GatewayInfo() {
    }

    public abstract com.aspose.nodejs.barcode.internal.http.Endpoint getGatewayAddress();
}
