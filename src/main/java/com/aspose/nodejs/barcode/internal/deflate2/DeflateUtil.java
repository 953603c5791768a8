/*
 * Static helpers that compress and decompress byte arrays with java.util.zip. deflate and
 * deflateChunked both produce zlib-wrapped output: the first pulls from a Deflater in 1 KiB
 * pieces, and the second pushes the input through a DeflaterOutputStream in 1 KiB pieces.
 * deflateRaw returns only the deflate body, and inflate reverses the zlib form.
 */
package com.aspose.nodejs.barcode.internal.deflate2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

class DeflateUtil {

    public static byte[] deflate(byte[] input, int level) throws IOException {
        Deflater deflater = new Deflater(level);
        deflater.setInput(input);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);

        // finish marks the input as complete, which is what lets finished() turn true and end the
        // loop below.
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer); // number of compressed bytes written to buffer
            outputStream.write(buffer, 0, count);
        }
        outputStream.close();
        deflater.end();
        return outputStream.toByteArray();
    }

    public static byte[] deflateChunked(byte[] input, int level) throws IOException {
        Deflater deflater = new Deflater(level);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);
        DeflaterOutputStream dos = new DeflaterOutputStream(outputStream, deflater);
        int chunkSize = 1024;
        for(int i = 0; i < input.length; i+= chunkSize)
        {
            // The last piece is shortened to whatever remains; for example, 2500 bytes go in as
            // 1024, 1024 and 452.
            int c = chunkSize;
            if (i + c > input.length)
                c = input.length - i;
            dos.write(input, i, c);

        }
        dos.finish();
        dos.close();
        deflater.end();
        return outputStream.toByteArray();
    }

    // Strips the 2-byte zlib header and the trailing 4 bytes from the compressed output
    public static byte[] deflateRaw(byte[] input, int level) throws IOException {
        Deflater d = new Deflater(level);
        d.setInput(input, 0, input.length);
        d.finish();
        // The first deflate call completes the result if the compressed form fits in
        // input.length + 50 bytes; otherwise the buffer grows until the stream is finished.
        byte[] outputz = new byte[input.length + 50];
        final int bytes = d.deflate(outputz);
        while (!d.finished()) {
            outputz = Arrays.copyOf(outputz, outputz.length * 2);
            // Writing resumes at getTotalOut, so earlier output is kept and only the free tail of
            // the doubled buffer is filled.
            d.deflate(outputz, d.getTotalOut(), outputz.length - d.getTotalOut());
        }
        final int total = d.getTotalOut();
        d.end();
        // Example: 20 bytes of total output give a 14-byte result, copied from offset 2.
        byte[] trimmed = new byte[total - 6];
        System.arraycopy(outputz, 2, trimmed, 0, total - 6);
        return trimmed;
    }

    public static byte[] inflate(byte[] input) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(input);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Getting no output while more input or a dictionary is needed means the data
                // ended early; without this check the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                    throw new DataFormatException("Incomplete compressed data");
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            return outputStream.toByteArray();
        } finally {
            // end runs in finally, so the inflater's native memory is freed on both success and
            // failure.
            inflater.end();
        }
    }

}
