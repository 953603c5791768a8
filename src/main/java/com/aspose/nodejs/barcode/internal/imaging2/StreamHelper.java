/*
 * Inspects and duplicates ColorProfile streams. The three is*Mode checks each load the stream into
 * a fresh IccProfile, read one colour-space test and unload it, returning false for a null stream:
 * isOpaqueMode reports CMYK, isTransparentMode RGB and isIndexedMode gray. copyStreamOptional
 * copies the whole content of a stream into a new ByteStream while leaving the source position
 * where it was.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.icc.IccProfile;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class StreamHelper
{
    public static boolean isOpaqueMode(ColorProfile stream)
    {
        boolean result = false;
        if (stream != null)
        {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            result = profile.isCmyk();
            profile.unload();
        }
        return result;
    }

    public static boolean isTransparentMode(ColorProfile stream)
    {
        boolean result = false;
        if (stream != null)
        {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            result = profile.isRgb();
            profile.unload();
        }
        return result;
    }

    public static boolean isIndexedMode(ColorProfile stream)
    {
        boolean result = false;
        if (stream != null)
        {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            result = profile.isGray();
            profile.unload();
        }
        return result;
    }

    public static ColorProfile copyStream(ColorProfile originalStream)
    {
        return copyStreamOptional(originalStream, false);
    }

    public static ColorProfile copyStreamOptional(ColorProfile originalStream, boolean nullAllowed)
    {
        // A null stream returns null only when nullAllowed is true; otherwise
        // ArgumentNullException is thrown, which is what copyStream always chooses.
        if (originalStream == null)
        {
            if (nullAllowed)
                return null;
            throw new ArgumentNullException("stream");
        }

        SharedStream sharedStream = null;

        try
        {
            sharedStream = StreamRegistry.getInstance().loadDefault(originalStream);
            // Locking on the shared stream's value keeps other users from moving its position
            // between the save, the rewind and the restore.
            synchronized (sharedStream.getValue())
            {
                long originalPosition = sharedStream.getPosition();
                sharedStream.setPosition(0);
                long length = sharedStream.getLength();
                ByteStream result = new ByteStream();
                // The buffer is sized to the whole stream, so one read usually suffices; the loop
                // repeats for reads that return fewer bytes.
                byte[] buffer = new byte[(int)length];
                while (length > 0)
                {
                    int bytesToRead = (int)MathHelper.min(buffer.length, length);
                    int actualBytesRead = sharedStream.read(buffer, 0, bytesToRead);
                    result.write(buffer, 0, actualBytesRead);
                    length -= actualBytesRead;
                }

                // The original position is restored so callers see the stream where they left it.
                sharedStream.setPosition(originalPosition);
                return result;
            }
        }
        finally
        {
            // The shared stream is handed back to the registry even when copying throws.
            StreamRegistry.getInstance().store(sharedStream);
        }
    }
}
