/*
 * Base symmetric algorithm that sets the default sizes: a 256-bit key, a 128-bit block and 128-bit
 * feedback. It lists one range of legal sizes each for blocks and keys. Its factories build by
 * class name, with AesCipher as the default.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

abstract public class SymmetricAlgorithm extends SymmetricAlgorithmBase {

    public static SymmetricAlgorithm create() {
        return createByName(AesCipher.class.getName());
    }

    public static SymmetricAlgorithm createByName(String name) {
        return (SymmetricAlgorithm) TypeLoader.createInstance(name);
    }

    protected SymmetricAlgorithm() {
        super();
        this.keySizeValue = 256;
        this.blockSizeCore = 128;
        this.feedbackSizeCore = 128;
        this.legalBlockSizesValue = new KeySizeRange[1];
        // The same range, 128 to 256 with 64, is used for both block and key sizes.
        legalBlockSizesValue[0] = new KeySizeRange(128, 256, 64);
        this.legalKeySizesValue = new KeySizeRange[1];
        legalKeySizesValue[0] = new KeySizeRange(128, 256, 64);
    }
}
