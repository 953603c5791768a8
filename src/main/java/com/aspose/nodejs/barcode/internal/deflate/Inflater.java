package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

import java.util.zip.DataFormatException;

/**
 * Decompresses raw deflate data (no zlib header) read from a stream, with the platform's inflate
 * implementation. Once the deflate data has ended, the stream is left right after it, so that a
 * trailer can be read from there.
 */
final class Inflater
{
    private final OffsetStream source;
    private final java.util.zip.Inflater inflater = new java.util.zip.Inflater(true);
    private final byte[] input = new byte[4096];

    Inflater(OffsetStream source)
    {
        this.source = source;
    }

    void initialize()
    {
        this.inflater.reset();
    }

    /**
     * Fills up to count bytes of the buffer and returns how many were written.
     */
    int inflate(byte[] buffer, int offset, int count)
    {
        int total = 0;
        try
        {
            while (total < count && !this.inflater.finished())
            {
                if (this.inflater.needsInput())
                {
                    int read = this.source.readInto(this.input, 0, this.input.length);
                    if (read <= 0)
                    {
                        break;
                    }

                    this.inflater.setInput(this.input, 0, read);
                }

                total += this.inflater.inflate(buffer, offset + total, count - total);
                if (this.inflater.needsDictionary())
                {
                    break;
                }
            }
        }
        catch (DataFormatException ex)
        {
            throw new InvalidOperationException("DeflateCompressorException: " + ex.getMessage());
        }

        if (this.inflater.finished() && this.inflater.getRemaining() > 0)
        {
            this.source.seek(-this.inflater.getRemaining(), 1);
        }

        return total;
    }

    boolean isFinished()
    {
        return this.inflater.finished();
    }
}
