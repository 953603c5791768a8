/*
 * Turns a pixel region into an encoded stream. writeTo extracts per-channel planes from the pixels
 * with BlockResampler and passes them, with zero start offsets, to writeBlocks. writeBlocks adds a
 * frame header built from the params, then either one scan per channel or one combined pixel scan,
 * and finally writes all segments to the output.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;

    public class SymbolWriter implements BufferRenderer
    {
        private final JpegWriter2 canvas;
        private final SymbolParams params;


        public SymbolWriter(JpegWriter2 output, SymbolParams params)
        {
            this.canvas = output;
            this.params = params;
        }

        /**
         * Writes blocks into the output of the writer
         **/
        public static void writeBlocks(byte[][] blocks, int[] offsets, JpegWriter2 output, SymbolParams params)
        {
             final JpegWriter jpegWriter = new JpegWriter(output);
            // The frame header comes first, carrying size, depth, channel count and the
            // per-channel ratios.
            jpegWriter.addSegment(JpegSegment.buildFrameHeader(params.getSymbolWidth(), params.getSymbolHeight(),
                params.getBitDepth(), params.getChannelCount(), params.getScaleNumerators(),
                params.getScaleDenominators()));
            // Mode 0 gives one scan per channel, each with its own plane and offset; any other
            // mode passes all planes to a single scan.
            if (params.getMode() == 0)
            {
                for (int i = 0; i < params.getChannelCount(); i++)
                {
                    jpegWriter.addScan(i, blocks[i], offsets[i], params);
                }
            }
            else
            {
                jpegWriter.addPixelScan(blocks, offsets, params);
            }

            jpegWriter.writeSegments();
        }

        @Override
        public final void writeWithStyle(Rect area, byte[] pixels, Point2 pos, Point2 size,
            com.aspose.nodejs.barcode.internal.imaging2.GraphicsState style)
        {
            throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
        }

        @Override
        public final void writeTo(Rect area, byte[] pixels, Point2 pos, Point2 size)
        {
            writeBlocks(BlockResampler.extractBlocks(pixels, 0, this.params, area.copy()),
                new int[this.params.getChannelCount()], this.canvas, this.params);
        }
    }
