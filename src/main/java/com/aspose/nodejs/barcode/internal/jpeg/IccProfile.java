package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Encapsulates the data necessary to manage an ICC color profile.
 * 
 */
public class IccProfile {
    /**
     * The maximum length of an ICC profile segment.
     */
    private static final int MAX_SEGMENT_LENGTH = 65515;

    /**
     * The profile data.
     */

    private final ByteStream profile;

    /**
     * Initializes a new instance of the IccProfile class.
     */
    public IccProfile() {
        this.profile = new ByteStream();
    }

    /**
     * Gets the profile data.
     * 
     * @return the profile data.
     */
    public ByteStream getProfile() {
        return this.profile;
    }

    /**
     * Writes all the ICC profile chunks to a given stream.
     * 
     * @param src
     *            The source stream.
     * @param dst
     *            The destination stream.
     */
    public static void writeChunks(ColorProfile src, ColorProfile dst) {
        src.seek(0L, 0);
        // The number of APP2 segments needed. For example, a 140000-byte profile needs 3 chunks at
        // 65515 bytes each.
        long chunks = IntMath.ceilDiv((int) src.getLength(), MAX_SEGMENT_LENGTH);
        // The chunk index is 1-based and runs up to the chunk count.
        for (int i = 1; i <= chunks; i++) {
            dst.writeByte((byte) 0xFF);
            dst.writeByte((byte) 0xE2);
            ByteStream buffer = new ByteStream();
            try {
                byte[] dataBuf = new byte[MAX_SEGMENT_LENGTH];
                int bytesRead = src.read(dataBuf, 0, dataBuf.length);

                /* Write the block header data */
                byte[] iccHeader = new byte[] { 'I', 'C', 'C', '_', 'P', 'R', 'O', 'F', 'I', 'L', 'E', '\0' };
                buffer.write(iccHeader, 0, iccHeader.length);

                /* Write the chunk index and chunk count. */
                buffer.writeByte((byte) i);
                // Each chunk repeats the total count so a reader can tell when the profile is
                // complete.
                buffer.writeByte((byte) chunks);
                /* Write the data chunk. */
                buffer.write(dataBuf, 0, bytesRead);

                // The length counts its own 2 bytes plus the 12-byte tag, 2 index bytes and the
                // data. A full chunk gives 2 + 12 + 2 + 65515 = 65531, which fits 16 bits.
                int length = (int) buffer.getLength() + 2;
                // The length is written big-endian, high byte first.
                dst.writeByte((byte) ((length >> 8) & 0xFF));
                dst.writeByte((byte) (length & 0xFF));
                dst.write(buffer.toArray(), 0, (int) buffer.getLength());
            }
            finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        }
    }

    /**
     * Reads an ICC profile segment.
     * 
     * @param br
     *            the bit reader containing the profile data.
     */
    public void readProfile(EntropyReader br) {
        int[] intOut0 = { 0 };
        br.readUInt16(intOut0);
        int len = intOut0[0];
        // The length field counts its own two bytes, so 2 is subtracted to get the payload size.
        len -= 2;

        byte[] testcode = new byte[12];
        ByteStream temp = new ByteStream();

        // Loops because readBytes may return fewer bytes than asked.
        while (len > 0) {
            byte[] iccData = new byte[len];

            // Fails instead of looping forever when the stream ends before the payload does.
            if (!br.hasData()) {
                throw new BarcodeException("Cannot parse file.", new FormatException("Not enough data in stream."));
            }

            int read = br.readBytes(iccData, len);
            temp.write(iccData, 0, read);
            len -= read;
        }

        temp.seek(0L, 0);
        temp.read(testcode, 0, testcode.length);
        String code = TextEncoding.getASCII().getString(testcode, 0, testcode.length);

        // Only segments tagged ICC_PROFILE add to the profile. Other segments are consumed and
        // dropped.
        if (code.startsWith("ICC_PROFILE")) {

            // skip the chunk index and chunk count
            temp.readByte();
            temp.readByte();

            // Appends everything after the 14-byte chunk header. Chunks are joined in file order,
            // and their index bytes are not used for ordering.
            this.profile.write(temp.getBuffer(), (int) temp.getPosition(), (int) (temp.getLength() - temp.getPosition()));
        }
    }
}
