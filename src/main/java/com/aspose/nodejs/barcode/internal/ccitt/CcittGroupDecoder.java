/*
 * Decodes TIFF strips that each hold a JPEG stream, stacking the strips top to bottom. decodeStrip
 * runs a TileDecoder over the area. For each strip offset it positions the source and prepares
 * layer data with the component count for the photometric value, plus Huffman and quantization
 * tables parsed from the shared table bytes when those are set; it then reads the strip's JPEG
 * metadata. Only the part of a strip that overlaps the requested area is decoded, its rows moved
 * into strip coordinates and moved back by ShiftedSink. The source position is restored at the
 * end.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.jpeg3.JpegMetadata;
import com.aspose.nodejs.barcode.internal.jpeg3.JpegReader;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.pixeldata.ImageLayerData;
import com.aspose.nodejs.barcode.internal.jpeg.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg.JpegOutputStream;
import com.aspose.nodejs.barcode.internal.jpeg.QuantizationTable;
import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.tiff2.StripDecoder;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CodecUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

/**
 Represents decoder for JPEG-compressed strips in TIFF file format
*/
public class CcittGroupDecoder extends StripDecoder
{
	/**
	 * Optional shared JPEG table bytes, read when decodeStrip builds its TileDecoder; when null,
	 * strips are read with no preset tables.
	 */
	private byte[] stripBytes;

	public CcittGroupDecoder(TiffOptions options, int width, int height) {
		super(options, width, height);
	}

	public byte[] getStripBytes() {
		return stripBytes;
	}

	public void setStripBytes(byte[] value) {
		stripBytes = value;
	}

	@Override
	public void decodeStrip(StreamContainer source, ImageCodec area, ScanlineWriter sink) {
		TileDecoder strips = new TileDecoder(this, source, sink, stripBytes);
		AreaSplitter.processWhole(area.copy(), strips);
	}

	private static class TileDecoder implements RowInitializer
	{
		private final ScanlineWriter sink;
		private final StreamContainer source;
		private final long[] stripOffsets;
		private final byte[] bytes;
		private final int photometric;

		public TileDecoder(CcittGroupDecoder owner, StreamContainer source, ScanlineWriter target, byte[]
						   stripBytes) {
			this.source = source;
			this.sink = target;
			this.bytes = stripBytes;
			this.stripOffsets = owner.getOptions().getStripOffsets();
			this.photometric = owner.getOptions().getPhotometric();
		}

		@Override
		public void initialize(ImageCodec area) {
			long oldPosition = this.source.getPosition();
			int totalHeight = 0;
			// totalHeight is the top image row of the current strip and grows by every strip's
			// height, whether or not that strip overlaps the area.
			for (int i = 0; i < this.stripOffsets.length; i++) {
				source.setPosition(stripOffsets[i]);
				ImageLayerData data = new ImageLayerData();
				data.setCount(CodecUtil.resolve(photometric));
				// The tables are parsed again for every strip, each time from a fresh stream over
				// the same bytes.
				if (this.bytes != null) {
					// read the JPEG tables
					HuffmanTable[] huffmans = JpegScanDecoder.readHuffmanTables(new JpegOutputStream(new ByteStream
							(this.bytes)));
					QuantizationTable[] quants = JpegScanDecoder.readQuantTables(new JpegOutputStream(new ByteStream
							(this.bytes)));
					data.setPalette(huffmans);
					data.setChunks(quants);
				}

				OffsetStream offsetStream = new OffsetStream(this.source.getInnerStream());
				try {
					JpegMetadata metadata = JpegReader.readMetadata(offsetStream, data);
					ImageCodec stripArea = new ImageCodec(0, totalHeight, metadata.getWidth(), metadata.getHeight()
							);
					ShiftedSink decoderTarget = new ShiftedSink(new IntPoint(0, totalHeight)
							, this.sink);
					// Example: with strips 16 rows high and an area covering rows 20 to 30, the
					// first strip is skipped; the second starts at totalHeight 16, so its rows 4
					// to 14 are decoded and moved back down by 16.
					if (stripArea.intersects(area.copy())) {
						stripArea = ImageCodec.intersect(stripArea.copy(), area.copy()).copy();
						// shift the strip region to strip coordinates
						ImageCodec scaled = new ImageCodec(stripArea.getLeft(), stripArea.getOrigin().getY() -
																					totalHeight, stripArea.getWidth(), stripArea.getHeight());
						// decode rows through the shifting sink
						metadata.getScan().write(scaled.copy(), decoderTarget);
					}

					totalHeight += metadata.getHeight();
				}
				finally {
					if (offsetStream != null) {
						offsetStream.close();
					}
				}
			}

			source.setPosition(oldPosition);
		}

		/**
		 * Offsets the area, origin and target by the strip's top row before forwarding copies to
		 * the wrapped sink, turning strip coordinates back into image coordinates.
		 */
		private static class ShiftedSink implements ScanlineWriter
		{
			private final IntPoint offset = new IntPoint();
			private final ScanlineWriter sink;

			public ShiftedSink(IntPoint offset, ScanlineWriter sink) {
				offset.copyTo(this.offset);
				this.sink = sink;
			}

			@Override
			public void write(ImageCodec area, int[] data, IntPoint origin, IntPoint target) {
				area.offsetBy(offset.copy());
				origin.offsetBy(offset.copy());
				target.offsetBy(offset.copy());
				sink.write(area.copy(), data, origin.copy(), target.copy());
			}
		}
	}
}
