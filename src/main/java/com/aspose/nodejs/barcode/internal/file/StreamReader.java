/*
 * Decodes a byte stream into characters on demand. read, peek and isEndOfStream all go through
 * fill, which reads up to 4096 bytes at a time and decodes the whole characters among them into a
 * string. Any bytes cut off at the end of a read stay at the front of the buffer for the next
 * read. The first fill waits for three bytes, or the end of the stream, so detectByteOrderMark can
 * replace the given encoding and skip the mark. After close the stream is dropped, and any later
 * read throws.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Reads the characters of a byte stream in an encoding. A byte order mark at the start of the
 * stream chooses UTF-8 or UTF-16 instead, and is skipped.
 */
public class StreamReader extends TextReader {
    private static final int BUFFER_SIZE = 4096;

    /**
     * Null once disposed; fill checks this to refuse reads.
     */
    private ColorProfile stream;
    private TextEncoding encoding;
    /**
     * bytes[0, byteCount) holds the bytes read but not yet decoded, carried over from one fill to
     * the next.
     */
    private final byte[] bytes = new byte[BUFFER_SIZE];
    private int byteCount;
    /**
     * The current decoded chunk; when charPosition reaches chars.length(), the next fill starts.
     */
    private String chars = "";
    private int charPosition;
    /**
     * False until the byte order mark has been looked for, which happens only once per reader.
     */
    private boolean started;

    public StreamReader(String path) {
        this(path, TextEncoding.getUTF8());
    }

    public StreamReader(String path, TextEncoding encoding) {
        this(new FileStream(path, FileMode.Open, FileAccess.read), encoding);
    }

    public StreamReader(ColorProfile stream) {
        this(stream, TextEncoding.getUTF8());
    }

    public StreamReader(ColorProfile stream, TextEncoding encoding) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        this.stream = stream;
        this.encoding = encoding;
    }

    public ColorProfile getBaseStream() {
        return stream;
    }

    public TextEncoding getCurrentEncoding() {
        return encoding;
    }

    public boolean isEndOfStream() {
        return peek() == -1;
    }

    @Override
    public int peek() {
        if (!fill())
            return -1;
        // charPosition is left unchanged, so the following read returns this same character.
        return chars.charAt(charPosition);
    }

    @Override
    public int read() {
        if (!fill())
            return -1;
        return chars.charAt(charPosition++);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only a disposing call closes the stream, but the reference is dropped either way, so
        // later reads fail in fill.
        if (stream != null && disposing)
            stream.close();
        stream = null;
    }

    /**
     * Decodes more of the stream when the decoded characters are used up. The bytes of a
     * character cut by the end of a read wait for the next read.
     */
    private boolean fill() {
        if (stream == null)
            throw new ObjectDisposedException(null, "Cannot read from a closed TextReader.");
        // This loops because a read may yield no whole character. For example, a lone E2 byte of a
        // UTF-8 sequence makes completeLength cut before it, chars becomes empty, and another read
        // follows.
        while (charPosition >= chars.length()) {
            int n = stream.read(bytes, byteCount, bytes.length - byteCount);
            // End of the stream with no bytes pending.
            if (n <= 0 && byteCount == 0)
                return false;
            byteCount += Math.max(n, 0);
            int start = 0;
            if (!started) {
                // Waits for three bytes so a UTF-8 mark split over short reads is still seen. At
                // the end (n <= 0) it checks whatever arrived: a 2-byte FF FE stream switches to
                // UTF-16 and decodes nothing.
                if (byteCount < 3 && n > 0)
                    continue;
                started = true;
                start = detectByteOrderMark();
            }
            // At the end of the stream every pending byte is decoded, even an unfinished sequence.
            int end = n <= 0 ? byteCount : completeLength(start);
            chars = encoding.getString(bytes, start, end - start);
            charPosition = 0;
            // Moves the held-back tail to the front, where the next read appends to it.
            System.arraycopy(bytes, end, bytes, 0, byteCount - end);
            byteCount -= end;
            if (n <= 0)
                byteCount = 0;
        }
        return true;
    }

    private int detectByteOrderMark() {
        // The UTF-8 mark needs three bytes and is tested first. The chosen encoding replaces the
        // one given to the constructor, so getCurrentEncoding can change after the first read.
        if (byteCount >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            encoding = TextEncoding.getUTF8();
            return 3;
        }
        if (byteCount >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            encoding = TextEncoding.getUnicode();
            return 2;
        }
        if (byteCount >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            encoding = TextEncoding.getBigEndianUnicode();
            return 2;
        }
        return 0;
    }

    /**
     * The end of the bytes that make whole characters: for UTF-8, before an unfinished sequence;
     * for a two-byte encoding, an even count before an unfinished surrogate pair.
     */
    private int completeLength(int start) {
        String name = encoding.getWebName().toLowerCase();
        if (name.startsWith("utf-16")) {
            // Drops an odd last byte; for example, 7 bytes after start give even = start + 6.
            int even = start + ((byteCount - start) & ~1);
            // The high byte of the last code unit comes first in big-endian order and second in
            // little-endian. A value from D8 to DB marks a high surrogate whose pair must wait,
            // e.g. the little-endian bytes 3D D8 at the end.
            if (even - start >= 2 && (bytes[name.endsWith("be") ? even - 2 : even - 1] & 0xFC) == 0xD8)
                return even - 2;
            return even;
        }
        // Any other encoding decodes all bytes read.
        if (!name.equals("utf-8"))
            return byteCount;
        int end = byteCount;
        int back = 0;
        // Steps back over at most three continuation bytes (10xxxxxx) to find the lead byte of the
        // sequence.
        while (back < 3 && end - back - 1 >= start && (bytes[end - back - 1] & 0xC0) == 0x80)
            back++;
        int lead = end - back - 1;
        if (lead >= start) {
            int b = bytes[lead] & 0xFF;
            // The number of continuation bytes the lead byte calls for. With a tail of E2 82, back
            // = 1 and needed = 2, so the cut falls before E2 and both bytes wait.
            int needed = b >= 0xF0 ? 3 : b >= 0xE0 ? 2 : b >= 0xC0 ? 1 : 0;
            if (needed > back)
                return lead;
        }
        return end;
    }
}
