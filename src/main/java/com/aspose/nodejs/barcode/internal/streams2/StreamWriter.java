/*
 * Base for one-shot writers: write lets the subclass serialize into a fresh ByteStream, copies all
 * of it from position 0 to the OutputStream through StreamUtil.copyTo, then disposes the buffer
 * and clears the output field.
 */
package com.aspose.nodejs.barcode.internal.streams2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.ByteStream;

import java.io.OutputStream;

public abstract class StreamWriter
{
    private OutputStream output;

    public StreamWriter(OutputStream stream)
    {
        output = stream;
    }
    protected abstract void serialize(ColorProfile memStream);
    public void write()
    {
        ByteStream br = new ByteStream();
        try
        {
            serialize(br);
            StreamUtil.copyTo(br, output);
        }
        finally
        {
            br.dispose();
            output = null;
        }
    }
}
