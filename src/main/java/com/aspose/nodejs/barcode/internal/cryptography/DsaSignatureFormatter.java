package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.CryptoFailureException;
import com.aspose.nodejs.barcode.internal.rsa.Resources;

/**
 * Creates DSA signatures by passing a hash to a DsaKey's signHash. As in the deformatter, setKey
 * requires a non-null DsaKey, and setHashAlgorithm only validates the name.
 */
public class DsaSignatureFormatter extends SignatureFormatterBase {
	public DsaSignatureFormatter() {
	}

	public DsaSignatureFormatter(final PrivateKey key) {
		setKey(key);
	}

	@Override
	public byte[] createSignature(final byte[] rgbHash) {
		// The no-argument constructor leaves key null, so setKey must run before this.
		if (key == null) {
			throw new CryptoFailureException(Resources.getString("missing key"));
		}
		return key.signHash(rgbHash);
	}

	@Override
	public void setHashAlgorithm(final String strName) {
		if (strName == null) {
			throw new ArgumentNullException("strName");
		}
		try {
			Sha1Base.createByName(strName);
		}
		catch (ClassCastException ex1) {
			throw new CryptoFailureException(Resources.getString("DSA requires SHA1"));
		}
	}

	@Override
	public void setKey(final PrivateKey key) {
		if (key != null) {
			// A key that is not a DsaKey fails here with ClassCastException.
			this.key = (DsaKey) key;
			return;
		}
		throw new ArgumentNullException("key");
	}

	private DsaKey key;
}
