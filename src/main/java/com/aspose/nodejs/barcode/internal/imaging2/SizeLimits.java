/*
 * Rejects a memory estimate by throwing OutOfMemoryException when it exceeds either configured
 * limit; a limit of zero or less disables that check.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;

class SizeLimits
{
    static void checkLimit(long estimated)
    {
        boolean limited = (PixelBufferAllocator.getMemoryLimit() > 0 && estimated > PixelBufferAllocator.getMemoryLimit()) || (BufferUtils.getLimit() > 0 && estimated > BufferUtils.getLimit());
        if (limited)
        {
            throw new OutOfMemoryException();
        }
    }
}
