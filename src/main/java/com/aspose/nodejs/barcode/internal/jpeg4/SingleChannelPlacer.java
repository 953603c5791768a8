/*
 * Writes one segment for a single channel: writeSegment builds an encoder from the params' header
 * and a row source over this channel's plane, starting at the stored offset and sized by the
 * channel's horizontal step count, then encodes only that channel.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

    public class SingleChannelPlacer extends SegmentWriterBase
    {

        private final byte[] data;
        private final int offset;
        private final SymbolParams params;
        private final int channelIndex;


        public SingleChannelPlacer(int channelIndex, byte[] data, int offset, SymbolParams params)
        {
            this.channelIndex = channelIndex;
            this.data = data;
            this.offset = offset;
            this.params = params;
        }

        @Override
        public void writeSegment(JpegWriter2 output)
        {
            final com.aspose.nodejs.barcode.internal.jpeg4.ChannelEncoder encoder = createEncoder(output, this.params, this.params.getHeader());
            final com.aspose.nodejs.barcode.internal.jpeg4.RowListener
                source = createSource(this.channelIndex, this.data, this.offset, this.params, this.params.getHorizontalSteps()[this.channelIndex]);
            // channelIndex selects the channel both here and in the source.
            encoder.encodeChannel(this.channelIndex, source);
        }
    }
