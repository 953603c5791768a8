/*
 * Sets the type names used for DSA: the signature deformatter and formatter, a SHA-1 hash
 * algorithm, and the DSA key provider.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

class DsaCryptoConfig extends CryptoConfigBase {
	public DsaCryptoConfig() {
		setSignatureDeformatter("System.Security.Cryptography.DSASignatureDeformatter");
		setHashAlgorithm("System.Security.Cryptography.SHA1CryptoServiceProvider");
		setSignatureFormatter("System.Security.Cryptography.DSASignatureFormatter");
		setKeyProvider("System.Security.Cryptography.DSACryptoServiceProvider");
	}
}
