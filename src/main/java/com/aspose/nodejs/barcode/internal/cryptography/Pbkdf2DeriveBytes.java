/*
 * Derives key bytes from a password, in the style of PBKDF2 with HMAC-SHA1. The password bytes
 * become the HMAC key. Each 20-byte block is built from the salt and a running block number. Calls
 * to generateBytes continue one output stream: blockIndex keeps counting across calls, and any
 * unused tail of the last block is kept in pendingBlock and pendingCount for the next call. reset
 * rewinds the stream to block one.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.rsa.RandomUtils;

public class Pbkdf2DeriveBytes extends RandomBytesSource {
    private static final int DEFAULT_ITERATIONS = 1000;
    private int iterationCount;
    private byte[] salt;
    private HmacSha1 hmac;
    /**
     * pendingCount is how many bytes of pendingBlock have already been handed out. Zero means no
     * leftover.
     */
    private byte[] pendingBlock;
    private int pendingCount;
    private int blockIndex;

    public Pbkdf2DeriveBytes(String password, byte[] salt) {
        this(password, salt, DEFAULT_ITERATIONS);
    }

    public Pbkdf2DeriveBytes(final String password, final byte[] salt, final int iterations) {
        if (password == null) {
            throw new ArgumentNullException("password");
        }

        setSalt(salt);
        setIterationCount(iterations);
        // A string password is turned into UTF-8 bytes before it is used as the HMAC key.
        hmac = new HmacSha1(TextEncoding.getUTF8().getBytes(password));
    }

    public Pbkdf2DeriveBytes(final byte[] password, final byte[] salt, final int iterations) {
        if (password == null) {
            throw new ArgumentNullException("password");
        }

        setSalt(salt);
        setIterationCount(iterations);
        hmac = new HmacSha1(password);
    }

    public Pbkdf2DeriveBytes(final String password, final int saltSize) {
        this(password, saltSize, DEFAULT_ITERATIONS);
    }

    public Pbkdf2DeriveBytes(final String password, final int saltSize, final int iterations) {
        if (password == null) {
            throw new ArgumentNullException("password");
        }

        if (saltSize < 0) {
            throw new ArgumentOutOfRangeException("saltSize", "invalid salt length");
        }

        // Only negative sizes are caught here. Sizes from 0 to 7 still reach setSalt and are
        // rejected there.
        setSalt(RandomUtils.getBytes(saltSize));
        setIterationCount(iterations);
        hmac = new HmacSha1(TextEncoding.getUTF8().getBytes(password));
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public void setIterationCount(final int value) {
        if (value < 1) {
            throw new ArgumentOutOfRangeException("value", "IterationCount < 1");
        }

        iterationCount = value;
    }

    public byte[] getSalt() {
        // The salt is copied on the way in and on the way out, so callers can never change the
        // stored array.
        return salt.clone();
    }

    public void setSalt(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("Salt");
        }

        // Salts shorter than eight bytes are refused.
        if (value.length < 8) {
            throw new ArgumentException("Salt < 8 bytes");
        }

        salt = value.clone();
    }

    private byte[] computeBlock(byte[] password, int rounds, int blockNumber) {
        // copy out the block number into last 4 bytes
        password[password.length - 4] = (byte) (blockNumber >> 24);
        password[password.length - 3] = (byte) (blockNumber >> 16);
        password[password.length - 2] = (byte) (blockNumber >> 8);
        password[password.length - 1] = (byte) (blockNumber);

        // The first HMAC is of salt plus block number. Each later round hashes the previous output
        // and XORs it into result, giving rounds hashes in total; 20 is the HMAC-SHA1 output
        // length.
        byte[] inner = hmac.computeHash(password);
        byte[] result = inner;

        for (int i = 1; i < rounds; i++) {
            inner = hmac.computeHash(inner);
            for (int j = 0; j < 20; j++) {
                result[j] ^= inner[j];
            }
        }

        return result;
    }

    @Override
    public byte[] generateBytes(final int cb) {
        if (cb < 1) {
            throw new ArgumentOutOfRangeException("cb");
        }

        // Rounds up to whole blocks. For example, cb 25 gives 2 blocks.
        int blocks = cb / 20;
        if (cb % 20 != 0) {
            blocks++;
        }

        byte[] result = new byte[cb];

        int offset = 0;

        // Do we have leftover bytes to use?
        if (pendingCount > 0) {
            // Copies the leftover bytes first. Example: a previous call of 25 bytes leaves
            // pendingCount 5, and a request for 10 copies bytes 5 to 14 of the old block. The
            // request is then met, so pendingCount becomes 15 and the method returns.
            int bytesToCopy = Math.min(20 - pendingCount, cb);
            ArrayCopy.copy(pendingBlock, pendingCount, result, 0, bytesToCopy);
            if (bytesToCopy >= cb) {
                pendingCount = (pendingCount + bytesToCopy) % 20;
                return result;
            }
            // If the leftover bytes plus one fewer full block fill the request, one block is
            // dropped. Example: 5 leftover bytes and cb 25 leave just one new block to compute.
            if (((blocks - 1) * 20) + bytesToCopy >= result.length) {
                blocks--;
            }
            offset += bytesToCopy;
            pendingCount = 0;
        }

        byte[] passwordBuffer = new byte[salt.length + 4];
        ArrayCopy.copy(salt, 0, passwordBuffer, 0, salt.length);

        for (int i = 1; i <= blocks; i++) {
            // Pre-increment makes the first block number 1, and numbers keep rising across calls
            // until reset.
            pendingBlock = computeBlock(passwordBuffer, iterationCount, ++blockIndex);
            // Only the last block may be cut short. Its unused tail stays in pendingBlock for the
            // next call.
            int bytesToCopy = i == blocks ? result.length - offset : 20;
            ArrayCopy.copy(pendingBlock, pendingCount, result, offset, bytesToCopy);
            offset += pendingCount + bytesToCopy;
            pendingCount = bytesToCopy == 20 ? 0 : bytesToCopy;
        }

        return result;
    }

    @Override
    public void reset() {
        pendingBlock = null;
        pendingCount = 0;
        blockIndex = 0;
    }
}
