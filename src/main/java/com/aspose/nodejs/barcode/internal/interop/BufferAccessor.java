/*
 * Declares operations over pinned NativeHandle arrays and raw long addresses: copying a sized
 * range between them, binding a pointer to a buffer, releasing a batch of pointers, and invoking a
 * function address with handles and four LongKey buffers.
 */
package com.aspose.nodejs.barcode.internal.interop;

import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.Internal;

@Internal(enabled = false)
public interface BufferAccessor {
    void transfer(@Pinned NativeHandle[] src, LongKey srcOffset, long dst, long dstOffset,
                  LongKey size);

    void bind(long ptr, long buffer, LongKey bufSiz);

    void release(long[] ptrs);

    void invoke(long func, @Pinned NativeHandle[] pointers, long offset, short type, LongKey buf1,
                LongKey buf2, LongKey buf3, LongKey buf4);
}
