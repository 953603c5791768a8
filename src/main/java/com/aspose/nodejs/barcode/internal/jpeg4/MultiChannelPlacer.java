/*
 * Writes one segment that encodes several channel planes together. writeSegment builds an encoder
 * from the params' header. It then wraps each channel's plane and start offset in a row source
 * sized by that channel's horizontal step count, and lets the mode decide how the sources are
 * consumed.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

    public class MultiChannelPlacer extends SegmentWriterBase
    {
        private final byte[][] channelData;
        private final int[] offsets;
        private final SymbolParams params;


        public MultiChannelPlacer(byte[][] src, int[] offsets, SymbolParams params)
        {
            this.channelData = src;
            this.offsets = offsets;
            this.params = params;
        }

        @Override
        public void writeSegment(JpegWriter2 writer)
        {
            com.aspose.nodejs.barcode.internal.jpeg4.ChannelEncoder encoder = createEncoder(writer, this.params, this.params.getHeader());
            com.aspose.nodejs.barcode.internal.jpeg4.RowListener[] sources = new RowListener[this.params.getChannelCount()];
            for (int i = 0; i < this.params.getChannelCount(); i++)
            {
                sources[i] = createSource(i, this.channelData[i], this.offsets[i], this.params, this.params.getHorizontalSteps()[i]);
            }

            // Mode 1 encodes all sources interleaved and mode 2 one after another; any other mode
            // throws, after the sources have been built.
            switch (this.params.getMode())
            {
                case 1:
                    encoder.encodeInterleaved(sources);
                    break;
                case 2:
                    encoder.encodeSequential(sources);
                    break;
                default:
                    throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException();
            }
        }
    }
