/*
 * Supplies the default symmetric cipher: it fills in a random IV and key sized from the inherited
 * bit sizes, and hands out encrypting or decrypting CipherTransform objects bound to itself.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.rsa.RandomUtils;

final public class AesCipher extends SymmetricAlgorithm {
    @Override
    public void initBlockState() {
        // The bit size is shifted right by three to get bytes, so the default 128-bit block gives
        // a 16-byte IV and the default 256-bit key a 32-byte key.
        ivValue = RandomUtils.getIvBytes(blockSizeCore >> 3);
    }

    @Override
    public void initKeyState() {
        keyValue = RandomUtils.getBytes(keySizeValue >> 3);
    }

    @Override
    public ICryptoTransform createDecryptor(byte[] rgbKey, byte[] rgbIV) {
        return new CipherTransform(this, false, rgbKey, rgbIV);
    }

    @Override
    public ICryptoTransform createEncryptor(byte[] rgbKey, byte[] rgbIV) {
        return new CipherTransform(this, true, rgbKey, rgbIV);
    }
}
