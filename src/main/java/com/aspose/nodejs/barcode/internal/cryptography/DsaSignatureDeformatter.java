package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.CryptoFailureException;
import com.aspose.nodejs.barcode.internal.rsa.Resources;

/**
 * Verifies DSA signatures through a DsaKey. setHashAlgorithm only checks the name through
 * Sha1Base.createByName, turning a ClassCastException into a CryptoFailureException, and stores
 * nothing.
 */
public class DsaSignatureDeformatter extends SignatureDeformatterBase {
	public DsaSignatureDeformatter() {
	}

	public DsaSignatureDeformatter(final PrivateKey key) {
		setKey(key);
	}

	@Override
	public void setHashAlgorithm(final String strName) {
		if (strName == null) {
			throw new ArgumentNullException("strName");
		}
		try {
			Sha1Base.createByName(strName);
		}
		catch (ClassCastException e) {
			throw new CryptoFailureException(Resources.getString("DSA requires SHA1"));
		}
	}

	@Override
	public void setKey(final PrivateKey key) {
		// A key that is not a DsaKey fails here with ClassCastException.
		if (key != null) {
			this.key = (DsaKey) key;
			return;
		}
		throw new ArgumentNullException("key");
	}

	@Override
	public boolean verifySignature(final byte[] rgbHash, final byte[] rgbSignature) {
		// verifySignature throws if no key has been set, from either constructor.
		if (key == null) {
			throw new CryptoFailureException(Resources.getString("missing key"));
		}
		return key.verifySignature(rgbHash, rgbSignature);
	}

	private DsaKey key;
}
