/*
 * Supplies network credentials built from one user and password fixed at construction.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.net.CredentialProvider;
import com.aspose.nodejs.barcode.internal.net.NetworkCredential;

class CredentialFactory implements CredentialProvider {
    private String user;
    private String password;

    public CredentialFactory(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Host, port and authentication type are ignored; each call returns a new NetworkCredential
     * holding the same stored pair.
     */
    public NetworkCredential create(String host, int port, String authenticationType) {
        return new NetworkCredential(user, password);
    }
}
