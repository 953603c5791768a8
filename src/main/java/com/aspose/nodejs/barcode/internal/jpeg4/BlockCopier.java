/*
 * Moves fixed-size runs of bytes between a backing array and caller buffers as a RowListener, one
 * run per call; reads and writes share one cursor, which advances by the stride after every call
 * whatever amount was copied.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

    public class BlockCopier implements RowListener
    {
         private final byte[] data;
         private int position;
         private final int blockWidth;
         private final int stride;


        public BlockCopier(byte[] source, int offset, int blockWidth, int stride)
        {
            this.data = source;
            this.position = offset;
            this.blockWidth = blockWidth;
            this.stride = stride;
        }

         @Override
         public final void writeRows(byte[] buffer, int offset, int rowCount, int x)
        {
            // Copies rowCount times blockWidth bytes; x is not used.
            System.arraycopy(this.data, this.position, buffer, offset, rowCount * this.blockWidth);
            this.position += this.stride;
        }

         @Override
         public final void readRows(byte[] buffer, int offset, int count, int x)
        {
            System.arraycopy(buffer, offset, this.data, this.position, count * this.blockWidth);
            this.position += this.stride;
        }
    }
