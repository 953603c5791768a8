/*
 * An abstract source of random bytes: subclasses produce bytesCount bytes on request and can be
 * reset.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

public abstract class RandomBytesSource {
	protected RandomBytesSource() {
	}

	public abstract byte[] generateBytes(int bytesCount);

	public abstract void reset();
}
