package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.rsa.KeyUtils;

/**
 * Both the encryptor and decryptor are CipherTransform instances built from this provider and the
 * caller's key and IV. Only the direction flag differs. The key comes from
 * CipherTransform.generateKey.
 */
public final class CipherProvider extends CipherProviderBase {
	@Override
	public CryptoTransform createDecryptor(final byte[] key, final byte[] iv) {
		return new CipherTransform(this, false, key, iv);
	}

	@Override
	public CryptoTransform createEncryptor(final byte[] key, final byte[] iv) {
		return new CipherTransform(this, true, key, iv);
	}

	@Override
	public void generateIV() {
		// The IV is random, with the same length as CipherTransform.DEFAULT_IV.
		iv = KeyUtils.copyOf(CipherTransform.DEFAULT_IV);
		// nextBytes overwrites every byte, so only the length of DEFAULT_IV carries over.
		new java.security.SecureRandom().nextBytes(iv);
	}

	@Override
	public void generateKey() {
		key = CipherTransform.generateKey();
	}
}
