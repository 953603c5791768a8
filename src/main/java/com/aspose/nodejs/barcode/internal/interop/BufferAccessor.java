package com.aspose.nodejs.barcode.internal.interop;

import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.system.IntPtr;
import com.aspose.nodejs.barcode.internal.math.Internal;

@Internal(enabled = false)
public interface BufferAccessor {
    void transfer(@Pinned NativeHandle[] src, IntPtr srcOffset, long dst, long dstOffset,
                  IntPtr size);

    void bind(long ptr, long buffer, IntPtr bufSiz);

    void release(long[] ptrs);

    void invoke(long func, @Pinned NativeHandle[] pointers, long offset, short type, IntPtr buf1,
                IntPtr buf2, IntPtr buf3, IntPtr buf4);
}
