/*
 * A symmetric block cipher with a fixed 128-bit block and keys of 128 to 256 bits. The constructor
 * sets sizes, mode and padding, then creates a random key and IV at once, so a new instance is
 * usable without setup. createEncryptor and createDecryptor check the caller's key and IV, then
 * hand them with the current mode and padding to a BlockTransform. Only the final flag differs,
 * true for encrypting and false for decrypting.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.CryptographicException;

public class BlockCipher extends SymmetricAlgorithmBase {
	public BlockCipher() {
		this.legalBlockSizes = DEFAULT_KEY_SIZES;
		this.legalKeySizes = ALT_KEY_SIZES;
		// Block size starts at 128 bits and key size at 128 bits, so generateKey and generateIV
		// below each produce 16 bytes.
		blockSize = DEFAULT_KEY_SIZES[0].getMinSize();
		keySize = ALT_KEY_SIZES[0].getMinSize();
		feedbackSize = FEEDBACK_BYTES;
		mode = 1;
		padding = 2;
		// The key and IV are sized from keySize and blockSize, so both must be set first.
		generateKey();
		generateIV();
	}

	@Override
	public CryptoTransform createEncryptor(final byte[] key, final byte[] iv) {
		checkKey(key);
		checkIv(iv);
		return new BlockTransform(key, iv, getMode(), getPadding(), true);
	}

	@Override
	public CryptoTransform createDecryptor(final byte[] key, final byte[] iv) {
		checkKey(key);
		checkIv(iv);
		return new BlockTransform(key, iv, getMode(), getPadding(), false);
	}

	@Override
	public void generateKey() {
		// Key length follows getKeySize(); for example, 256 bits gives a 32-byte array, which
		// DefaultHashAlgorithm.fillRandom then fills.
		this.key = new byte[getKeySize() / 8];
		new DefaultHashAlgorithm().fillRandom(this.key);
	}

	@Override
	public void generateIV() {
		this.iv = new byte[getBlockSize() / 8];
		new DefaultHashAlgorithm().fillRandom(this.iv);
	}

	/**
	 * Rejects a null key and any key whose bit length fails isValidKeySize; for example, a 24-byte
	 * key is checked as 192 bits.
	 */
	private void checkKey(final byte[] key) {
		if (key == null) {
			throw new ArgumentNullException("rgbKey", "The value cannot be undefined.");
		}
		if (!this.isValidKeySize(key.length * 8)) {
			throw new ArgumentException("The key has an invalid size for this algorithm.", "rgbKey");
		}
	}

	private void checkIv(final byte[] iv) {
		// this mode takes no initialization vector
		if (this.getMode() == 2) {
			return;
		}
		if (iv == null) {
			throw new CryptographicException("The specified encryption mode requires the use of an initialization vector (IV).");
		}
		// The IV must be exactly 16 bytes, matching the only legal block size of 128 bits.
		if (iv.length * 8 != 128) {
			throw new ArgumentException("The specified initialization vector (IV) does not match the block size for this algorithm.", "rgbIV");
		}
	}

	private static final int BLOCK_BYTES = 8;

	private static final int FEEDBACK_BYTES = 8;

	private static final int BLOCK_BITS = 128;

	/**
	 * One legal block size: minimum and maximum are both 128 bits.
	 */
	private static final KeySizeRange[] DEFAULT_KEY_SIZES = { new KeySizeRange(BLOCK_BITS, BLOCK_BITS, 0) };

	/**
	 * Legal key sizes run from 128 to 256 bits.
	 */
	private static final KeySizeRange[] ALT_KEY_SIZES = { new KeySizeRange(128, 256, 64) };
}
