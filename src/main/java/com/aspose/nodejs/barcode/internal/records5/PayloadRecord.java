/*
 * Writes an entry built with the byte 12 that carries the first recipient's key material and a
 * signature. writeFields requires the context to be an Intersection and resolves the key through
 * its provider's key store. It puts the key material's header and trailer bytes, each behind a
 * count, then signs and appends the result with its count. encode is not supported.
 */
package com.aspose.nodejs.barcode.internal.records5;

import com.aspose.nodejs.barcode.internal.cryptography.EncryptionKey;
import com.aspose.nodejs.barcode.internal.cryptography.KeyMaterial;
import com.aspose.nodejs.barcode.internal.entries.HeaderEntry;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.flags2.KeyReference;
import com.aspose.nodejs.barcode.internal.signing.PayloadSigner;
import com.aspose.nodejs.barcode.internal.streams.BufferStream;
import com.aspose.nodejs.barcode.internal.streams.EntryStream;
import com.aspose.nodejs.barcode.internal.streams.Intersection;

public class PayloadRecord extends HeaderEntry {

    public PayloadRecord(EntryStream stream) {
        super(stream, (byte) 12);
    }

    @Override
    public void encode() {
        throw new NotSupportedException();
    }

    @Override
    protected void write() {
        writeFields();
    }

    @Override
    protected void writeFields() {
        Intersection cast = (Intersection) getContext();
        // Only the first recipient entry is used; its key id is wrapped in a KeyReference to look
        // the key up.
        KeyReference parsedContext = new KeyReference(cast.getRecipients().getEntries().get(0).getKeyId());
        EncryptionKey encryption = (EncryptionKey) cast.getProvider().getKeyStore().resolve(parsedContext, null);
        KeyMaterial keyMaterial = encryption.exportParameters(false).getMaterial();
        putCount(keyMaterial.headerBytes.length);
        put(keyMaterial.headerBytes, 0, keyMaterial.headerBytes.length);
        putCount(keyMaterial.trailerBytes.length);
        put(keyMaterial.trailerBytes, 0, keyMaterial.trailerBytes.length);

        // toArray is called after both key fields are put, and its result, behind the signing
        // prefix, is what gets signed.
        byte[] encrypted = encryptPayload(encryption, this.toArray());
        putCount(encrypted.length);
        put(encrypted);
    }

    private byte[] encryptPayload(EncryptionKey encryption, byte[] concatenated) {
        PayloadSigner signer = new PayloadSigner();

        BufferStream stream = new BufferStream();
        stream.writeBytes(this.getContext().getSigningPrefix());

        stream.writeRange(concatenated, 0, concatenated.length);
        signer.update(stream.toArray());
        stream.clear();


        byte[] signature = signer.sign(encryption);

        return signature;
    }

}
