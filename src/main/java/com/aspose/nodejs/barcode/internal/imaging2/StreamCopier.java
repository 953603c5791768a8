/*
 * Copies the full length of a ColorProfile stream into a StreamContainer in blocks of up to 1 MiB.
 * Each read starts by explicitly repositioning the source at the running offset. Each block goes
 * to writeRange, so it lands at the container's current position. A short read aborts the copy
 * with a NamespaceException naming the requested and actual byte counts.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.NamespaceException;

public class StreamCopier {
  public static void copyInto(ColorProfile srcStream, StreamContainer streamContainer) {
    if (srcStream == null) {
      throw new ArgumentNullException("srcStream");
    } else if (streamContainer == null) {
      throw new ArgumentNullException("streamContainer");
    } else {
      long bufferSize = 1048576;
      long length = srcStream.getLength();
      byte[] buffer = new byte[((int) bufferSize)];
      long remaining = length;
      int offset = 0;
      srcStream.setPosition(0);
      while (remaining > 0) {
        long min = MathHelper.min(remaining, bufferSize);
        // The source position is set before every read rather than trusted to advance. A 2.5 MiB
        // source is read as 1048576, 1048576, then 524288 bytes.
        srcStream.setPosition((long) offset);
        int read = srcStream.read(buffer, 0, (int) min);
        if (((long) read) == min) {
          streamContainer.writeRange(buffer, 0, read);
          remaining -= (long) read;
          offset += read;
        } else {
          throw new NamespaceException(StringUtil.format("Failed to read {0} bytes from stream. Only {1} were read", new Object[]{Integer.valueOf((int) min), Integer.valueOf(read)}));
        }
      }
    }
  }
}
