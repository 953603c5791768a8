/*
 * Implements RSA encryption padding (OAEP and PKCS#1 v1.5 type 2) and PKCS#1 v1.5 signature
 * encoding over an RsaAlgorithm key, which supplies the raw encryptValue and decryptValue
 * transforms. Each operation builds or checks an encoded block of k bytes, where k is the key size
 * in bytes. It strips leading zeros before handing the block to the key and left-pads the key's
 * output back to k bytes. OAEP draws on maskGeneration, which hashes the seed with a 4-byte
 * counter, and on digestTag for the label hash. Signatures use encodeSignature, which wraps the
 * hash in a DER DigestInfo when TypeLoader maps the algorithm name to an OID. Decoding returns
 * null on a padding mismatch and throws CryptographicException on a size mismatch.
 */
package com.aspose.nodejs.barcode.internal.rsa;

import com.aspose.nodejs.barcode.internal.cryptography.HashAlgorithm;
import com.aspose.nodejs.barcode.internal.cryptography.HashAlgorithmBase;
import com.aspose.nodejs.barcode.internal.crypto.RsaAlgorithm;
import com.aspose.nodejs.barcode.internal.cryptography.Sha1Base;
import com.aspose.nodejs.barcode.internal.crypto.Sha256Base;
import com.aspose.nodejs.barcode.internal.crypto.Sha384Base;
import com.aspose.nodejs.barcode.internal.crypto.Sha512Base;
import com.aspose.nodejs.barcode.internal.cryptography.TypeLoader;
import com.aspose.nodejs.barcode.internal.exception.CryptographicException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;

public final class RsaEngine {
    private RsaEngine() {
    }

    /**
     * Arrays of different lengths are unequal at once; otherwise every byte pair is XORed into one
     * accumulator, so the loop always covers the whole array wherever the first difference lies.
     */
    private static boolean arraysEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < a.length; i++) {
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }

    // Digests of empty input for the known hash algorithms, used as the OAEP label hash.
    private static byte[] digestTagA = new byte[]{(byte) 218, (byte) 57, (byte) 163, (byte) 238, 94, (byte) 107, 75, 13, 50, 85, (byte) 191, (byte) 239, (byte) 149, 96, 24, (byte) 144, (byte) 175, (byte) 216, 7, 9};

    private static byte[] digestTagB = new byte[]{(byte) 227, (byte) 176, (byte) 196, 66, (byte) 152, (byte) 252, 28, 20, (byte) 154, (byte) 251, (byte) 244, (byte) 200, (byte) 153, 111, (byte) 185, 36, 39, (byte) 174, 65, (byte) 228, 100, (byte) 155, (byte) 147, 76, (byte) 164, (byte) 149, (byte) 153, 27, 120, 82, (byte) 184, 85};

    private static byte[] digestTagC = new byte[]{56, (byte) 176, 96, (byte) 167, 81, (byte) 172, (byte) 150, 56, 76, (byte) 217, 50, 126, (byte) 177, (byte) 177, (byte) 227, 106, 33, (byte) 253, (byte) 183, 17, 20, (byte) 190, 7, 67, 76, 12, (byte) 199, (byte) 191, 99, (byte) 246, (byte) 225, (byte) 218, 39, 78, (byte) 222, (byte) 191, (byte) 231, 111, 101, (byte) 251, (byte) 213, 26, (byte) 210, (byte) 241, 72, (byte) 152, (byte) 185, 91};
    private static byte[] digestTagD = new byte[]{(byte) 207, (byte) 131, (byte) 225, 53, 126, (byte) 239, (byte) 184, (byte) 189, (byte) 241, 84, 40, 80, (byte) 214, 109, (byte) 128, 7, (byte) 214, 32, (byte) 228, 5, 11, 87, 21, (byte) 220, (byte) 131, (byte) 244, (byte) 169, 33, (byte) 211, 108, (byte) 233, (byte) 206, 71, (byte) 208, (byte) 209, 60, 93, (byte) 133, (byte) 242, (byte) 176, (byte) 255, (byte) 131, 24, (byte) 210, (byte) 135, 126, (byte) 236, 47, 99, (byte) 185, 49, (byte) 189, 71, 65, 122, (byte) 129, (byte) 165, 56, 50, 122, (byte) 249, 39, (byte) 218, 62};

    /**
     * The result takes a's length, so b must be at least as long; masking with 255 makes the XOR
     * work on unsigned byte values.
     */
    private static byte[] xorBytes(byte[] a, byte[] b) {
        byte[] c = new byte[a.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = (byte) ((a[i] & 255) ^ (b[i] & 255));
        }
        return c;
    }

    /**
     * The four known hash families get a precomputed tag; any other algorithm falls back to
     * computeHash called with a null input at call time.
     */
    private static byte[] digestTag(HashAlgorithmBase hashAlgorithm) {
        if (hashAlgorithm instanceof Sha1Base) {
            return digestTagA;
        }
        if (hashAlgorithm instanceof Sha256Base) {
            return digestTagB;
        }
        if (hashAlgorithm instanceof Sha384Base) {
            return digestTagC;
        }
        if (hashAlgorithm instanceof Sha512Base) {
            return digestTagD;
        }
        return hashAlgorithm.computeHash((byte[]) null);
    }

    /**
     * The counter bytes are reversed and left-padded, so the result always has exactly length
     * bytes, e.g. 4 for the mask counter.
     */
    public static byte[] encodeIntPadded(int n, int length) {
        byte[] b = ByteConverter.getBytes2(n);
        ArrayUtils.reverse(b, 0, b.length);
        return leftPad(b, length);
    }

    /**
     * Right-aligns data in a zero-filled array, so data.length must not exceed length.
     */
    public static byte[] leftPad(byte[] data, int length) {
        byte[] b = new byte[length];
        ArrayCopy.copy(data, 0, b, b.length - data.length, data.length);
        return b;
    }

    /**
     * Expects a non-empty array and keeps at least one byte: [0,0,5] gives [5], while [0,0] stops
     * with pos at 2 and gives [0].
     */
    public static byte[] stripLeadingZeros(byte[] data) {
        int pos = 0;
        while (data[pos++] == 0 && pos < data.length) {
        }
        if (--pos > 0) {
            byte[] b = new byte[data.length - pos];
            ArrayCopy.copy(data, pos, b, 0, b.length);
            return b;
        }
        return data;
    }

    /**
     * The Copy variants call the same key methods as the plain ones; encryption uses the plain
     * pair, and signing and verifying use the Copy pair.
     */
    public static byte[] rsaPublicTransform(RsaAlgorithm k, byte[] buf) {
        return k.encryptValue(buf);
    }

    public static byte[] rsaPrivateTransform(RsaAlgorithm k, byte[] buf) {
        return k.decryptValue(buf);
    }

    public static byte[] rsaPrivateTransformCopy(RsaAlgorithm k, byte[] buf) {
        return k.decryptValue(buf);
    }

    public static byte[] rsaPublicTransformCopy(RsaAlgorithm k, byte[] buf) {
        return k.encryptValue(buf);
    }

    public static byte[] encryptOaep(RsaAlgorithm key, HashAlgorithmBase hashAlg, HashAlgorithm random, byte[] buf) {
        int k = key.getKeySize() / 8;
        int hLen = hashAlg.getHashSize() / 8;
        // With a 1024-bit key (k=128) and SHA-1 (hLen=20), at most 128-40-2 = 86 message bytes
        // fit.
        if (buf.length > k - (2 * hLen) - 2) {
            throw new CryptographicException("message too long");
        }
        byte[] lHashB = digestTag(hashAlg);
        // The zero-filled padding length makes db exactly k-hLen-1 bytes, e.g. for a 10-byte
        // message 76 zeros give 20+76+1+10 = 107.
        int psLen = (k - buf.length) - (2 * hLen) - 2;
        byte[] db = new byte[(lHashB.length + psLen) + 1 + buf.length];
        ArrayCopy.copy(lHashB, 0, db, 0, lHashB.length);
        // A single 0x01 separates the zero padding from the message, which fills the last bytes of
        // db.
        db[lHashB.length + psLen] = 1;
        ArrayCopy.copy(buf, 0, db, db.length - buf.length, buf.length);
        byte[] seed = new byte[hLen];
        random.hashCore(seed);
        // Masking runs both ways: the seed masks the data block, then the masked block masks the
        // seed, which lets decryptOaep undo them in reverse order.
        byte[] dbMask = maskGeneration(hashAlg, seed, (k - hLen) - 1);
        byte[] maskedDb = xorBytes(db, dbMask);
        byte[] seedMask = maskGeneration(hashAlg, maskedDb, hLen);
        byte[] maskedSeed = xorBytes(seed, seedMask);
        // Leading zero byte, then masked seed, then masked data block.
        byte[] em = new byte[maskedSeed.length + maskedDb.length + 1];
        ArrayCopy.copy(maskedSeed, 0, em, 1, maskedSeed.length);
        ArrayCopy.copy(maskedDb, 0, em, maskedSeed.length + 1, maskedDb.length);
        // The transform output can be shorter than k when its value has leading zeros, so it is
        // left-padded back to a fixed k bytes.
        return leftPad(rsaPublicTransform(key, stripLeadingZeros(em)), k);
    }

    public static byte[] decryptOaep(RsaAlgorithm key, HashAlgorithmBase hashAlg, byte[] buf) {
        int k = key.getKeySize() / 8;
        int hLen = hashAlg.getHashSize() / 8;
        // The ciphertext must be exactly k bytes, and the key must be large enough to hold two
        // hashes plus two framing bytes.
        if (k < (2 * hLen) + 2 || buf.length != k) {
            throw new CryptographicException("decryption error");
        }
        // The masked seed sits at bytes 1..hLen and the masked data block fills the last k-hLen-1
        // bytes.
        byte[] em = leftPad(rsaPrivateTransform(key, stripLeadingZeros(buf)), k);
        byte[] seed = new byte[hLen];
        ArrayCopy.copy(em, 1, seed, 0, seed.length);
        byte[] maskedDb = new byte[(k - hLen) - 1];
        ArrayCopy.copy(em, em.length - maskedDb.length, maskedDb, 0, maskedDb.length);
        byte[] seedMask = maskGeneration(hashAlg, maskedDb, hLen);
        byte[] seed2 = xorBytes(seed, seedMask);
        byte[] dbMask = maskGeneration(hashAlg, seed2, (k - hLen) - 1);
        byte[] db = xorBytes(maskedDb, dbMask);
        byte[] lHash = digestTag(hashAlg);
        byte[] lHash2 = new byte[lHash.length];
        ArrayCopy.copy(db, 0, lHash2, 0, lHash2.length);
        boolean bad = !arraysEqual(lHash, lHash2);
        int idx = lHash.length;
        // Skips the zero padding after the label hash and stops at the first nonzero byte or at
        // the last byte, e.g. 76 zeros at 20..95 leave idx at 96 with the separator there.
        while (idx < db.length - 1 && db[idx] == 0) {
            idx++;
        }
        byte[] msg = new byte[(db.length - idx) - 1];
        ArrayCopy.copy(db, idx + 1, msg, 0, msg.length);
        // The leading byte, the label hash and the separator are tested together only after the
        // message is extracted, and any failure yields the same null.
        if (em[0] != 0 || bad || db[idx] != 1) {
            return null;
        }
        return msg;
    }

    public static byte[] encryptPkcs1(RsaAlgorithm key, HashAlgorithm random, byte[] buf) {
        int k = key.getKeySize() / 8;
        if (buf.length > k - 11) {
            throw new CryptographicException("message too long");
        }
        // Because buf.length is at most k-11, k-len-3 is always at least 8, so the second term is
        // chosen, e.g. k=128 and 20 bytes give 105.
        int psLen = Math.max(8, (k - buf.length) - 3);
        byte[] ps = new byte[psLen];
        random.hashFinal(ps);
        byte[] em = new byte[k];
        // Layout is 0x00, 0x02, padding at 2..psLen+1, the default zero byte after it, then the
        // message at k-len.
        em[1] = 2;
        ArrayCopy.copy(ps, 0, em, 2, psLen);
        ArrayCopy.copy(buf, 0, em, k - buf.length, buf.length);
        return leftPad(rsaPublicTransform(key, stripLeadingZeros(em)), k);
    }

    public static byte[] decryptPkcs1(RsaAlgorithm key, byte[] buf) {
        int k = key.getKeySize() >> 3;
        // Shorter ciphertexts are accepted and left-padded after the transform; only longer ones
        // are rejected.
        if (k < 11 || buf.length > k) {
            throw new CryptographicException("decryption error");
        }
        byte[] em = leftPad(rsaPrivateTransform(key, stripLeadingZeros(buf)), k);
        if (em[0] != 0 || em[1] != 2) {
            return null;
        }
        // The search for the zero separator starts at index 10, so the first eight padding bytes
        // after the 0x00 0x02 header are never taken as the separator.
        int idx = 10;
        while (idx < em.length && em[idx] != 0) {
            idx++;
        }
        // No zero byte before the end means no separator, so decoding fails; a separator in the
        // last byte yields an empty message.
        if (idx >= em.length || em[idx] != 0) {
            return null;
        }
        byte[] msg = new byte[(em.length - idx) - 1];
        ArrayCopy.copy(em, idx + 1, msg, 0, msg.length);
        return msg;
    }

    public static byte[] signDigest(RsaAlgorithm key, HashAlgorithmBase hashAlg, byte[] buf) {
        int k = key.getKeySize() >> 3;
        byte[] em = encodeSignature(hashAlg, buf, k);
        // The encoded block is transformed with the private key and padded back to k bytes, giving
        // a signature of key width.
        return leftPad(rsaPrivateTransformCopy(key, stripLeadingZeros(em)), k);
    }

    public static boolean verifyDigest(RsaAlgorithm key, HashAlgorithmBase hashAlg, byte[] hash, byte[] sig) {
        return verifyDigest(key, hashAlg, hash, sig, false);
    }

    public static boolean verifyDigest(RsaAlgorithm key, HashAlgorithmBase hashAlg, byte[] hash, byte[] sig, boolean permissive) {
        int k = key.getKeySize() >> 3;
        // The signature is opened with the public key and compared byte for byte with a freshly
        // built encoding of the expected hash.
        byte[] s1em = leftPad(rsaPublicTransformCopy(key, stripLeadingZeros(sig)), k);
        byte[] expected = encodeSignature(hashAlg, hash, k);
        boolean compatible = arraysEqual(expected, s1em);
        // A match returns true in either mode; a mismatch returns false unless permissive.
        if (compatible || !permissive) {
            return compatible;
        }
        // Permissive mode: accept a signature holding the bare hash without DigestInfo.
        if (s1em[0] != 0 || s1em[1] != 1) {
            return false;
        }
        int i = 2;
        // With k=128 and a 20-byte hash, bytes 2..106 must all be 0xFF, byte 107 must be zero and
        // bytes 108..127 must equal the hash.
        while (i < s1em.length - hash.length - 1) {
            if ((s1em[i] & 255) != 255) {
                return false;
            }
            i++;
        }
        if (s1em[i] != 0) {
            return false;
        }
        byte[] unpacked = new byte[hash.length];
        ArrayCopy.copy(s1em, i + 1, unpacked, 0, unpacked.length);
        return arraysEqual(unpacked, hash);
    }

    public static byte[] encodeSignature(HashAlgorithmBase hashAlg, byte[] hash, int emLen) {
        // The digest length must match the algorithm's hash size, e.g. 20 bytes for a 160-bit
        // hash.
        if (hash.length != hashAlg.getHashSize() >> 3) {
            throw new CryptographicException("bad hash length for " + hashAlg.toString());
        }
        byte[] inner = hash;
        // When an OID is known, the hash is wrapped as SEQUENCE { SEQUENCE { OID, NULL }, OCTET
        // STRING hash }; otherwise the bare hash is used.
        String oid = TypeLoader.mapNameToOid(hashAlg.toString());
        if (oid != null) {
            DerNode algId = new DerNode((byte) 48);
            algId.add(new DerNode(TypeLoader.encodeOid(oid)));
            algId.add(new DerNode((byte) 5));
            DerNode octets = new DerNode((byte) 4, hash);
            DerNode digestInfo = new DerNode((byte) 48);
            digestInfo.add(algId);
            digestInfo.add(octets);
            inner = digestInfo.getBytes();
        }
        ArrayCopy.copy(hash, 0, inner, inner.length - hash.length, hash.length);
        // The block is 0x00, 0x01, psLen bytes of 0xFF, a zero byte, then inner; e.g. a bare
        // 20-byte hash with emLen 128 gives psLen 105 and 128 bytes, while a too-small emLen still
        // forces eight 0xFF bytes and a longer block.
        int psLen = Math.max(8, (emLen - inner.length) - 3);
        byte[] em = new byte[psLen + inner.length + 3];
        em[1] = 1;
        for (int i = 2; i < psLen + 2; i++) {
            em[i] = -1;
        }
        ArrayCopy.copy(inner, 0, em, psLen + 3, inner.length);
        return em;
    }

    /**
     * A negative length throws OverflowException; zero gives an empty mask.
     */
    public static byte[] maskGeneration(HashAlgorithmBase hashAlg, byte[] seed, int maskLen) {
        if (maskLen < 0) {
            throw new OverflowException();
        }
        int seedLen = seed.length;
        int hLen = hashAlg.getHashSize() >> 3;
        // Rounds round up, e.g. maskLen 107 with hLen 20 needs 6 digests (120 bytes), which are
        // cut back to 107.
        int rounds = maskLen / hLen;
        if (maskLen % hLen != 0) {
            rounds++;
        }
        byte[] mask = new byte[rounds * hLen];
        byte[] data = new byte[seedLen + 4];
        int mdIdx = 0;
        for (int i = 0; i < rounds; i++) {
            // Each round hashes the seed followed by the 4-byte round counter, so successive
            // digests differ.
            byte[] intPadded = encodeIntPadded(i, 4);
            ArrayCopy.copy(seed, 0, data, 0, seedLen);
            ArrayCopy.copy(intPadded, 0, data, seedLen, intPadded.length);
            byte[] digest = hashAlg.computeHash(data);
            ArrayCopy.copy(digest, 0, mask, mdIdx, hLen);
            mdIdx += hLen;
        }
        byte[] buf = new byte[maskLen];
        ArrayCopy.copy(mask, 0, buf, 0, buf.length);
        return buf;
    }
}
