/*
 * Base for one-shot readers: read copies the supplied InputStream into a ByteStream through
 * StreamUtil.fromStream, hands it to the subclass's parse, then disposes the buffer and drops the
 * stream reference.
 */
package com.aspose.nodejs.barcode.internal.streams2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.ByteStream;

import java.io.InputStream;

public abstract class StreamReader<T>
{
    private InputStream input;

    public StreamReader(InputStream stream)
    {
        input = stream;
    }
    public abstract T parse(ColorProfile data);
    public T read()
    {
        ByteStream data = StreamUtil.fromStream(input);
        try
        {
            return parse(data);
        }
        finally
        {
            data.dispose();
            input = null;
        }
    }
}
