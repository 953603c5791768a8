/*
 * Encodes a rectangular image region as JPEG in passes over horizontal bands of eight-line strips.
 * It keeps one block transformer, one scan encoder, one cursor and one temporary stream per scan,
 * and initialize chooses the scan list, frame and tables from the options' color case, offset and
 * bit depth. Each writeOutput call runs prepareScan and then every scan over the band held in the
 * samples planes; once the first cursor has covered the full height, the scan streams are copied
 * in order to the output. In mode 0 the same walk only gathers symbol statistics and leaves built
 * Huffman tables in the cursors for collectTables, and in mode 1 those tables are installed and
 * written ahead of each scan's header and data. buildStatistics separately feeds DCT coefficients
 * of each band to a quantization table builder.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.dct.ForwardDct;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.imaging2.MemoryHelper;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.StreamCache;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.StreamCopier;
import com.aspose.nodejs.barcode.internal.jpeg.metrics.ComponentStatistics;
import com.aspose.nodejs.barcode.internal.jpeg.metrics.QuantizationTableBuilder;
import com.aspose.nodejs.barcode.internal.jpeg4.BitWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegWriter2;
import com.aspose.nodejs.barcode.internal.jpeg4.QuantTable;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.jpeg6.ProgressiveScanEncoder;
import com.aspose.nodejs.barcode.internal.jpeg6.ScanEncoder;
import com.aspose.nodejs.barcode.internal.jpeg6.ScanEncoderBase;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.options.MultiPageOptions;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.resample.ComponentResampler;
import com.aspose.nodejs.barcode.internal.resample.ScanResampler;
import com.aspose.nodejs.barcode.internal.tables.CmykTables;
import com.aspose.nodejs.barcode.internal.tables.FourChannelTables;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.tables.StandardTables;
import com.aspose.nodejs.barcode.internal.transform.BlockTransformer;

import java.util.Iterator;

public class JpegImageEncoder extends AbstractOptions
{

	/**
	 * Progress of one scan across successive passes. bytePos is the whole-image sample index where
	 * the current pass buffer begins, blockX counts eight-line strips already handled, blockY
	 * counts MCU rows already handled, and tables holds the Huffman tables given to the
	 * constructor or built by encodeScanBlocks.
	 */
	static class ScanCursor
	{
		public int bytePos;
		public int blockX;
		public int blockY;
		public HuffmanTable[] tables;

		public ScanCursor(HuffmanTable[] tables)
		{
			this.tables = tables;
		}


		/**
		 * Also drops tables, so collectTables skips a cursor after reset.
		 */
		public final void reset()
		{
			bytePos = 0;
			blockX = 0;
			blockY = 0;
			tables = null;
		}
	}

	private Rect rect = new Rect();

	/**
	 * Walks the cursors in scan order and, for each one holding tables, adds a new array of
	 * deepCopy results. Cursors without tables are skipped, so the list can be shorter than the
	 * scan count, and initialize ignores a list whose size differs from its scan count. In mode 0
	 * a cursor holds tables only after encodeScanBlocks has reached the last strip, since earlier
	 * passes store null.
	 */
	public final ObjectList<HuffmanTable[]> collectTables()
	{
		ObjectList<HuffmanTable[]> result = new ObjectList<HuffmanTable[]>();
		for (int i = 0; i < getScanState().getScanHeaders().size(); i++)
		{
			HuffmanTable[] source = cursors.get2(i).tables;
			if (source != null)
			{
				HuffmanTable[] copies = new HuffmanTable[source.length];
				for (int j = 0; j < source.length; j++)
				{
					copies[j] = source[j].deepCopy();
				}
				result.add3(copies);
			}
		}
		return result;
	}

	/**
	 * One BlockTransformer per scan, filled in initialize; it, cursors, encoders, writers, streams
	 * and bitWriters are all indexed by scan number.
	 */
	private ObjectList<BlockTransformer> blockBuffers = new ObjectList<BlockTransformer>();
	/**
	 * Rebuilt by prepareScan for the current scan's components; extractBlocks uses it to resample
	 * planes that span more than one block.
	 */
	private ScanResampler layout;
	private JpegScanState scanState;

	public final JpegScanState getScanState()
	{
		return scanState;
	}

	public final void setScanState(JpegScanState value)
	{
		scanState = value;
	}

	/**
	 * One row-major plane per channel with getOutputSize() × 8 samples per line, holding only the
	 * current pass. writeOutput turns whole-image positions into indices in it through bytePos,
	 * and buildStatistics through outputOffset.
	 */
	private short[][] samples;

	public final short[][] getSamples()
	{
		return samples;
	}

	public final void setSamples(short[][] value)
	{
		samples = value;
	}

	/**
	 * Returns the field itself. Frame dimensions are computed from it only in initialize, so later
	 * changes do not resize the frame.
	 */
	public final Rect getRect()
	{
		return rect;
	}

	/**
	 * Copies the argument's bounds into the rect field; value is the source, as in the
	 * constructor's rect.copyTo(this.rect).
	 */
	public final void copyRectTo(Rect value)
	{
		value.copyTo(rect);
	}

	private ImageOptions options;

	public final ImageOptions getOptions()
	{
		return options;
	}

	/**
	 * Image height in MCU rows, ceilDiv(frame height, getXOffset() × 8); rowCount is clamped
	 * against it.
	 */
	private int imageHeight;
	/**
	 * False only for 8-bit baseline in the first two color cases, which are also the only paths
	 * that load fixed Huffman tables via setupYCbCrTables. When true, prepareScan gathers tables
	 * in mode 0 and installs cursor tables in mode 1.
	 */
	private boolean is12Bit;
	private ObjectList<ScanEncoderBase> encoders = new ObjectList<ScanEncoderBase>();

	/// <summary>
	///     Initializes a new instance of the <see cref="JpegImageEncoder" /> class.
	/// </summary>
	/// <param name="rect">The region of the image.</param>
	/// <param name="options">The options.</param>
	/// <param name="output">The output.</param>
	/// <param name="pixelFormat">The pixel format.</param>
	/// <param name="tables">The tables.</param>
	public JpegImageEncoder(Rect rect, ImageOptions options, JpegWriter2 output,
			PixelFormat pixelFormat, ObjectList<HuffmanTable[]> tables)
	{
		// Mode 1 with an output: writeOutput writes table segments, scan headers and encoded data,
		// and writeStreams copies them to output.
		this(rect.copy(), options, output, pixelFormat, 1, tables);
	}

	/// <summary>
	///     Initializes a new instance of the <see cref="JpegImageEncoder" /> class.
	/// </summary>
	/// <param name="rect">The region of the image.</param>
	/// <param name="options">The options.</param>
	/// <param name="pixelFormat">The pixel format.</param>
	/// <param name="tables">The tables.</param>
	public JpegImageEncoder(Rect rect, ImageOptions options, PixelFormat pixelFormat,
			ObjectList<HuffmanTable[]> tables)
	{
		// Mode 0 without an output: writeOutput only collects statistics through encodeScanBlocks,
		// and writeStreams copies nothing.
		this(rect.copy(), options, pixelFormat, 0, tables);
	}

	public JpegImageEncoder(Rect rect, ImageOptions options, JpegWriter2 output,
			PixelFormat pixelFormat, int mode, ObjectList<HuffmanTable[]> tables)
	{
		this(rect.copy(), options, pixelFormat, mode, tables);
		// Set after initialize has built scanState; writeStreams reads this writer's output as the
		// destination for every scan stream.
		scanState.setScanDecoder(new BitWriter2(output));
	}

	/// <summary>
	///     Initializes a new instance of the <see cref="JpegImageEncoder" /> class.
	/// </summary>
	/// <param name="rect">The region of the image.</param>
	/// <param name="options">The options.</param>
	/// <param name="pixelFormat">The pixel format.</param>
	/// <param name="tables">The tables.</param>
	public JpegImageEncoder(Rect rect, ImageOptions options, PixelFormat pixelFormat,
			int mode, ObjectList<HuffmanTable[]> tables)
	{
		// The rect must be in place before initialize, which sizes the frame from it.
		rect.copyTo(this.rect);
		this.mode = mode;
		initialize(options, tables);

		// Only the outer array is created here; the loop below sizes the per-channel planes once
		// the pass size is known.
		setSamples(new short[pixelFormat.getChannelCount()][]);

		// Memory budget per chunk; each out-of-memory retry halves it.
		int chunkSize = options.getMaxBytes();

		int bytes = scanState.getFrame().getXOffset() * getScanState().getOutputSize() * 64 *
				TypeUtil.sizeOf(7);

		// One getXOffset()-strip band for all channels, and the floor the halved budget never
		// drops under.
		int unpackedBytes = bytes * pixelFormat.getChannelCount();

		long initialBytes = bytes;

		boolean allocated = false;

		// On out of memory the memory budget is halved and the sample buffers are allocated again
		while (!allocated)
		{
			try
			{
				// Estimated size of the whole frame per channel; getChunkCount splits it into as
				// many chunks as the budget requires.
				bytes = getScanState().getBlockSize() * getScanState().getOutputSize() * 64 *
						TypeUtil.sizeOf(7);

				long samplesChunkSize = MemoryHelper.getChunkCount((long) bytes * pixelFormat.getChannelCount(),
						chunkSize);

				if (samplesChunkSize > 1)
				{
					// Splits the frame's getBlockSize() strips among the chunks in units of
					// getXOffset() strips. Example: getBlockSize() 14, getXOffset() 2 and 3 chunks
					// give passHeight 14 / 6 = 2 MCU rows and passWidth 4 strips, so each plane
					// holds 4 × getOutputSize() × 64 samples.
					passHeight = MathHelper.max(1, getScanState().getBlockSize() /
							((int) samplesChunkSize * scanState.getFrame().getXOffset()));
					passWidth = scanState.getFrame().getXOffset() * passHeight;
					bytes = passWidth * getScanState().getOutputSize() * 64;
				} else
				{
					// Single chunk: the pass covers the whole frame, and writeOutput and
					// buildStatistics cut the counts to what remains.
					passHeight = getScanState().getBlockSize();
					passWidth = scanState.getFrame().getXOffset() * passHeight;
					bytes = passWidth * getScanState().getOutputSize() * 64;
				}

				for (int i = 0; i < pixelFormat.getChannelCount(); i++)
				{
					getSamples()[i] = new short[(int) bytes];
				}

				allocated = true;
			}
			catch (OutOfMemoryError e)
			{
				// Gives up when a pass is already one MCU row, the smallest max(1, ...) can give,
				// or when the planned size equals the initial one-band estimate.
				if (passHeight == 1 || bytes == initialBytes)
				{
					throw new XmpException("Not enough memory to process jpeg file.", e);
				}

				// Halves the budget, but not below one band for all channels, and retries;
				// getChunkCount then yields more chunks and shorter passes.
				chunkSize = MathHelper.max(chunkSize >> 1, unpackedBytes);
			}
		}
	}

	/**
	 * Pass size in MCU rows; multiplied by getXOffset() it gives passWidth, the pass size in
	 * eight-line strips.
	 */
	private int passHeight = 1;
	private int passWidth = 1;
	/**
	 * 0 gathers statistics only, 1 writes encoded output.
	 */
	private int mode = 0;
	/**
	 * Per-scan temporary streams and the writers over them. Each scan's data accumulates in its
	 * own stream across passes, and writeStreams copies the streams out in scan order.
	 */
	private ObjectList<JpegWriter2> writers = new ObjectList<JpegWriter2>();
	private ObjectList<StreamContainer> streams = new ObjectList<StreamContainer>();
	private ObjectList<BitWriter2> bitWriters = new ObjectList<BitWriter2>();
	private ObjectList<ScanCursor> cursors = new ObjectList<ScanCursor>();

	public final int getPassHeight()
	{
		return passHeight;
	}

	public final int getPassWidth()
	{
		return passWidth;
	}

	/**
	 * Created on the first buildStatistics call from the quantizer's table settings and reused for
	 * every later pass.
	 */
	private QuantizationTableBuilder quantBuilder;
	/**
	 * Samples per plane already consumed by buildStatistics; extractBlock subtracts it to index
	 * the current pass buffer.
	 */
	private int outputOffset = 0;
	/**
	 * Creates count cache streams, each wrapped by a JpegWriter2 and a BitWriter2, and appends
	 * them in scan order so index i serves scan i.
	 */
	private void allocateStreams(int count)
	{
		for (int i = 0; i < count; i++)
		{
			StreamContainer stream = StreamCache.allocate(0L);
			streams.add3(stream);

			JpegWriter2 writer = new JpegWriter2(stream.getStream());
			writers.add3(writer);

			BitWriter2 bitWriter = new BitWriter2(writer);
			bitWriters.add3(bitWriter);
		}
	}

	/// <summary>
	///     Writes the output.
	/// </summary>
	public final void writeOutput(JpegWriter2 output)
	{
		// Number of eight-line strips in the image height; a scan is complete when its cursor's
		// blockX reaches it.
		int width =
				IntMath.ceilDiv(scanState.getFrame().getFrameCount() & 0xffff, 8);

		// Every call walks all scans over the same pass, so each scan's cursor advances by the
		// same amount per call.
		scanState.currentScan = 0;

		while (scanState.currentScan < scanState.getScanHeaders().size())
		{
			// Must precede extraction because it rewrites, for this scan, the component fields
			// shared through the frame. In mode 1 it also writes any table not yet written into
			// this scan's stream, ahead of the scan header.
			prepareScan();

			if (mode == 1)
			{
				ScanHeader scanHeader = scanState.getScanHeaders().get2(scanState.currentScan);
				BlockTransformer buffer = blockBuffers.get2(scanState.currentScan);
				ScanEncoderBase encoder = encoders.get2(scanState.currentScan);

				// Only the first call starts the transformer and the encoder and writes the scan
				// header, so the header appears once at the head of the scan's stream however many
				// passes follow.
				if (!initialized)
				{
					buffer.start();
					encoder.begin();
					ScanHeader.writeScanHeader(writers.get2(scanState.currentScan),
							scanState.getFrame(),
							scanState.getScanHeaders().get2(scanState.currentScan));
				}

				ScanCursor cursor = cursors.get2(scanState.currentScan);

				// Clamps the pass to what is left. Example: imageHeight 7, blockY 6 and passHeight
				// 2 give rowCount 1.
				int rowCount = cursor.blockY + passHeight > imageHeight
						? imageHeight - cursor.blockY
						: passHeight;

				int colCount = cursor.blockX + passWidth > width
						? width - cursor.blockX
						: passWidth;

				// Interleaved scans step over MCU rows. A single-component scan steps over strips,
				// unless the frame is packed and getBlockSize() divided by the component's
				// getRestartInterval() exceeds 1, in which case it also steps over MCU rows.
				int isRowScan = scanHeader.componentIds.length > 1 ? 1 : 0;

				if (isRowScan == 0 && scanState.getFrame().isPacked())
				{
					JpegComponent component = scanState.getFrame().getSegments()[scanHeader
							.componentIds[0]];

					int ratio = scanState.getOutputSize() / component.componentId;
					if (scanState.getBlockSize() / component.getRestartInterval() > 1)
					{
						isRowScan = 1;
					}
				}

				int start = isRowScan != 0 ? cursor.blockY : cursor.blockX;

				int end = isRowScan != 0 ? start + rowCount : start + colCount;

				// Each step is one row unit, and inside it run the frame.getHeight() units across
				// that prepareScan set; each unit's blocks are extracted, transformed and encoded
				// in order.
				for (int step = start; step < end; step++)
				{
					for (int mcu = 0; mcu < scanState.getFrame().getHeight(); mcu++)
					{
						encoder.encode(buffer.transform(extractBlocks(mcu, step)));
					}
				}

				// Advances the buffer base by colCount strips, each of eight lines of
				// getOutputSize() × 8 samples, matching what the pass held, so extractBlocks
				// indexes the next pass's buffer from zero.
				cursor.bytePos += colCount * scanState.getOutputSize() * 64;

				cursor.blockY += rowCount;
				cursor.blockX += colCount;

				// The scan is finished only after its last strip has gone through.
				if (cursor.blockX == width)
				{
					encoder.finish();
				}
			}

			scanState.currentScan++;
		}

		// Set after the first call in either mode, so later calls skip the header writing.
		initialized = true;
		// Scans advance together, so the first cursor reaching the last strip means every scan
		// stream is complete; writeStreams then copies them in mode 1 only.
		if (cursors.get2(0).blockX == width)
		{
			writeStreams();
		}
	}

	/**
	 * Strips already passed through buildStatistics.
	 */
	private int rowIndex = 0;

	/**
	 * Feeds one pass of samples to the quantization table builder: for every channel, strip and
	 * block column it takes an 8×8 block with extractBlock, runs ForwardDct and adds the
	 * coefficients. It handles passWidth strips, clamped to those left of getBlockSize(), and
	 * returns built tables only on the call that consumes the final strip, otherwise null.
	 */
	public final ComponentStatistics buildStatistics()
	{
		// Channel count taken from the samples array; the table settings get it before the builder
		// is created from them.
		int channels = SystemArray.wrap(getSamples(), 1, true).getEnd(0);
		scanState.getQuantizer().getTableSettings().setChannelCount(channels);

		if (quantBuilder == null)
		{
			quantBuilder = new QuantizationTableBuilder(scanState.getQuantizer().getTableSettings());
		}

		ForwardDct dct =
				new ForwardDct();

		int rows =
				rowIndex + passWidth > getScanState().getBlockSize()
						? getScanState().getBlockSize() - rowIndex
						: passWidth;

		int endRow = rowIndex + rows;
		int startRow = rowIndex;

		for (int channel = 0; channel < scanState.getQuantizer().getTableSettings().getChannelCount(); channel++)
		{
			for (int row = startRow; row < endRow; row++)
			{
				int y = row * 8;
				for (int column = 0; column < scanState.getOutputSize(); column++)
				{
					double[] coefficients = dct.transform(extractBlock(channel, column * 8, y)
					);

					quantBuilder.addSamples(channel, coefficients);
				}
			}
		}

		// Moves the plane base past the consumed strips: rows × 8 lines × getOutputSize() × 8
		// samples.
		outputOffset += rows * scanState.getOutputSize() * 64;

		rowIndex += rows;

		// Tables are built over all blocks of the frame: count is the blocks per channel and count
		// × 64 its samples.
		if (rowIndex == scanState.getBlockSize() && quantBuilder != null)
		{
			int count = scanState.getOutputSize() * scanState.getBlockSize();
			return quantBuilder.buildTablesFor(count, count * 64);
		}

		return null;
	}

	/**
	 * Mode-0 counterpart of the writeOutput loop, with the same clamping, row-or-strip choice and
	 * cursor advance, but blocks go to encoder.collect and are not written. Returns
	 * encoder.buildTables() once blockX reaches the last strip and null on every earlier pass, so
	 * prepareScan stores null in cursor.tables until then.
	 */
	private com.aspose.nodejs.barcode.internal.jpeg4.HuffmanTable[] encodeScanBlocks()
	{
		BlockTransformer buffer = blockBuffers.get2(scanState.currentScan);
		ScanEncoderBase encoder = encoders.get2(scanState.currentScan);

		// Started here because in mode 0 writeOutput never reaches its own start and begin calls.
		if (!buffer.isStarted())
		{
			buffer.start();
		}

		if (!encoder.isCollecting())
		{
			encoder.beginCollecting();
		}

		ScanHeader scanHeader = scanState.getCurrentScanHeader();
		ScanCursor cursor = cursors.get2(scanState.currentScan);

		int width = IntMath.ceilDiv(scanState.getFrame().getFrameCount() & 0xffff, 8);

		int rowCount = cursor.blockY + passHeight > imageHeight
				? imageHeight - cursor.blockY
				: passHeight;

		int colCount = cursor.blockX + passWidth > width
				? width - cursor.blockX
				: passWidth;

		int isRowScan = scanHeader.componentIds.length > 1 ? 1 : 0;

		if (isRowScan == 0 && scanState.getFrame().isPacked())
		{
			JpegComponent component = scanState.getFrame().getSegments()[scanHeader
					.componentIds[0]];

			int ratio = scanState.getOutputSize() / component.componentId;
			if (scanState.getBlockSize() / component.getRestartInterval() > 1)
			{
				isRowScan = 1;
			}
		}

		int start = isRowScan != 0 ? cursor.blockY : cursor.blockX;

		int end = isRowScan != 0 ? start + rowCount : start + colCount;

		for (int step = start; step < end; step++)
		{
			for (int mcu = 0; mcu < scanState.getFrame().getHeight(); mcu++)
			{
				encoder.collect(buffer.transform(extractBlocks(mcu, step)));
			}
		}

		cursor.bytePos += colCount * scanState.getOutputSize() * 64;

		cursor.blockY += rowCount;
		cursor.blockX += colCount;

		if (cursor.blockX == width)
		{
			return encoder.buildTables();
		}

		return null;
	}

	/// <summary>
	///     Initializes the encoder.
	/// </summary>
	/// <param name="options">The options.</param>
	/// <param name="tables">The tables.</param>
	public final void initialize(ImageOptions options, ObjectList<HuffmanTable[]> tables)
	{
		// Builds scanState and, by color case, offset and bit depth, its tables, frame, scan list
		// and one stream and scan encoder per scan. It then derives block counts from rect and
		// creates a cursor and block transformer per scan. The constructor sizes samples from the
		// values set here, so this must run first.
		this.options = options;
		scanState = new JpegScanState();
		// Uses options directly when they already are MultiPageOptions, otherwise wraps them;
		// releaseResources disposes whichever is stored.
		scanState.setQuantizer(TypeUtil.tryCast(this.options, MultiPageOptions.class)
				!= null
				? TypeUtil.tryCast(
				this.options, MultiPageOptions.class)
				: new MultiPageOptions(this.options));

		// Case 4 with a non-null filter is handled as case 1; isSupported derives the same key.
		switch (options.getStep() == 4 && options.getFilter() != null ? 1 : options.getStep())
		{
			case 0: // Grayscale
				switch (this.options.getOffset())
				{
					case 0: // Baseline
						// Sequential paths pass true to setupTables, progressive ones false.
						setupTables(true);
						if ((options.getBitDepth() & 0xff) == 8)
						{
							scanState.setFrame(
									new SymbolTable((byte) -64, createGrayscaleComponents())); // Baseline
							// The only paths that load fixed Huffman tables; every other path
							// starts with an empty set that is filled from cursor tables.
							setupYCbCrTables();
							is12Bit = false;
						} else if ((options.getBitDepth() & 0xff) == 12)
						{
							scanState.setFrame(
									new SymbolTable((byte) -63, createGrayscaleComponents())); //
							// Extended
							// sequential
							is12Bit = true;
						} else
						{
							throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						// setWidth receives the bit depth; the sampling loop and the block-count
						// formulas below then read getWidth() as a factor.
						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(singleScanHeaders());
						// One stream and one encoder per scan header, all index-aligned.
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ScanEncoder(scanState, bitWriter));
						}

						break;

					case 1: // Progressive
						setupTables(false);
						scanState.setFrame(
								new SymbolTable((byte) -62, createGrayscaleComponents())); //
						// Progressive
						// DCT
						scanState.getFrame().setWidth(options.getBitDepth());
						// Six single-component scans of component 0.
						scanState.setScanHeaders(progressiveScanHeaders1());
						is12Bit = true;

						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ProgressiveScanEncoder(scanState, bitWriter));
						}

						break;

					default:
						throw new ArgumentOutOfRangeException("CompressionType");
				}

				break;

			case 1: // YCbCr
				switch (this.options.getOffset())
				{
					case 0: // Baseline
						setupTables(true);
						if ((options.getBitDepth() & 0xff) == 8)
						{
							scanState.setFrame(
									new SymbolTable((byte) -64, createYCbCrComponents())); // Baseline
							setupYCbCrTables();
							is12Bit = false;
						} else if ((options.getBitDepth() & 0xff) == 12)
						{
							scanState.setFrame(
									new SymbolTable((byte) -63, createYCbCrComponents())); //
							// Extended
							// sequential
							is12Bit = true;
						} else
						{
							throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(interleavedScanHeadersYCbCr());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ScanEncoder(scanState, bitWriter));
						}

						break;

					case 1: // Progressive
						setupTables(false);
						scanState.setFrame(
								new SymbolTable((byte) -62, createYCbCrComponents())); //
						// Progressive
						// DCT
						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(progressiveScanHeadersYCbCr());
						is12Bit = true;

						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ProgressiveScanEncoder(scanState, bitWriter));
						}

						break;

					default:
						throw new ArgumentOutOfRangeException("CompressionType");
				}

				break;

			// Quantization tables from FourChannelTables and four components from
			// createCmykComponents.
			case 2:
				setupRgbTables();
				is12Bit = true;

				switch (this.options.getOffset())
				{
					case 0: // Baseline
						if ((options.getBitDepth() & 0xff) == 8)
						{
							scanState.setFrame(
									new SymbolTable((byte) -64, createCmykComponents())); // Baseline
						} else if ((options.getBitDepth() & 0xff) == 12)
						{

							scanState.setFrame(new SymbolTable((byte) -63, createCmykComponents())); //
							// Extended
							// sequential
						} else
						{
							throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(interleavedScanHeaders4());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ScanEncoder(scanState, bitWriter));
						}

						break;

					case 1: // Progressive
						scanState.setFrame(
								new SymbolTable((byte) -62, createCmykComponents())); // Progressive
						// DCT
						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(progressiveScanHeaders4());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ProgressiveScanEncoder(scanState, bitWriter));
						}

						break;

					default:
						throw new ArgumentOutOfRangeException("CompressionType");
				}

				break;

			case 3: // CMYK

				// Rejected before any table is created when either profile is missing.
				if (options.getPrimary() == null || options.getSecondary() == null)
				{
					throw new ArgumentException(
							"Icc profiles needed to perform saving in CMYK format.");
				}

				setupCmykTables();
				is12Bit = true;

				switch (this.options.getOffset())
				{
					case 0: // Baseline
						if ((options.getBitDepth() & 0xff) == 8)
						{
							scanState.setFrame(
									new SymbolTable((byte) -64, createCmykComponents())); // Baseline
						} else if ((options.getBitDepth() & 0xff) == 12)
						{
							scanState.setFrame(
									new SymbolTable((byte) -63, createCmykComponents())); //
							// Extended
							// sequential
						} else
						{
							throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(interleavedScanHeaders4());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ScanEncoder(scanState, bitWriter));
						}

						break;

					case 1: // Progressive
						scanState.setFrame(
								new SymbolTable((byte) -62, createCmykComponents())); // Progressive
						// DCT
						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(progressiveScanHeaders4());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ProgressiveScanEncoder(scanState, bitWriter));
						}

						break;

					default:
						throw new ArgumentOutOfRangeException("CompressionType");
				}

				break;

			case 4:
				// One quantization table only; components come from createYccComponents.
				setupSingleTables();
				is12Bit = true;

				switch (this.options.getOffset())
				{
					case 0: // Baseline
						if ((options.getBitDepth() & 0xff) == 8)
						{
							scanState.setFrame(
									new SymbolTable((byte) -64, createYccComponents())); // Baseline
						} else if ((options.getBitDepth() & 0xff) == 12)
						{
							scanState.setFrame(
									new SymbolTable((byte) -63, createYccComponents())); //
							// Extended
							// sequential
						} else
						{
							throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
						}

						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(interleavedScanHeaders3());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ScanEncoder(scanState, bitWriter));
						}

						break;

					case 1: // Progressive
						scanState.setFrame(new SymbolTable((byte) -62, createYccComponents())); //
						// Progressive
						// DCT
						scanState.getFrame().setWidth(options.getBitDepth());
						scanState.setScanHeaders(progressiveScanHeaders3());
						allocateStreams(scanState.getScanHeaders().size());

						for (int i = 0; i < scanState.getScanHeaders().size(); i++)
						{
							BitWriter2 bitWriter = bitWriters.get2(i);
							encoders.add3(new ProgressiveScanEncoder(scanState, bitWriter));
						}

						break;

					default:
						throw new ArgumentOutOfRangeException("CompressionType");
				}

				break;

			default:
				throw new ArgumentOutOfRangeException("ColorType");
		}

		SymbolTable frame = scanState.getFrame();
		// The region width goes into setYOffset and the height into setFrameCount; both are masked
		// to 16 bits wherever they are read.
		frame.setYOffset(getRect().getWidth() & 0xffff);
		frame.setFrameCount(getRect().getHeight() & 0xffff);

		for (JpegComponent component : frame.getSegments())
		{
			frame.setMaxHorizontalFactor(MathHelper.max(frame.getWidth(), component.getHorizontalSampling() & 0xff));
			frame.setMaxVerticalFactor(MathHelper.max(frame.getXOffset(), component.getVerticalSampling() & 0xff));
		}

		for (JpegComponent component : frame.getSegments())
		{
			// componentId is overwritten with a count, ceilDiv(width × horizontal sampling,
			// getWidth() × 8), and getRestartInterval gets the matching vertical count.
			// prepareScan recomputes both for interleaved scans, and extractBlocks and writeOutput
			// divide by them.
			component.componentId = (IntMath.ceilDiv(
					(frame.getYOffset() & 0xffff) * (component.getHorizontalSampling() & 0xff),
					frame.getWidth() * 8));
			component.setRestartInterval(
					IntMath.ceilDiv(
							(frame.getFrameCount() & 0xffff) * (component.getVerticalSampling() & 0xff),
							frame.getXOffset() * 8));
		}

		// Example: height 100 with getXOffset() 2 gives imageHeight ceilDiv(100, 16) = 7 MCU rows,
		// alignUp(100, 16) = 112 lines and so getBlockSize() 14 strips; the width is padded the
		// same way into getOutputSize().
		imageHeight =
				(IntMath.ceilDiv(frame.getFrameCount() & 0xffff, frame.getXOffset() * 8));

		int blockHeightBits = IntMath.alignUp(frame.getFrameCount() & 0xffff,
				frame.getXOffset() * 8);

		int blockWidthBits =
				IntMath.alignUp(frame.getYOffset() & 0xffff, frame.getWidth() * 8);

		scanState.setBlockSize(blockHeightBits / 8);
		scanState.setOutputSize(
				blockWidthBits / 8);

		for (int i = 0; i < scanState.getScanHeaders().size(); i++)
		{
			blockBuffers.add3(new BlockTransformer(scanState));

			HuffmanTable[] scanTables = null;
			// Supplied tables are used only when there is one entry per scan; otherwise every
			// cursor starts with null.
			if (tables != null
					&& tables.size() == scanState.getScanHeaders().size())
			{
				scanTables = tables.get2(i);
			}

			cursors.add3(new ScanCursor(scanTables));
		}
	}

	/**
	 * Four components with identifiers 1 to 4, each with sampling arguments 1 and 1.
	 */
	private static JpegComponent[] createCmykComponents()
	{
		JpegComponent[] components = new JpegComponent[4];
		components[0] = new JpegComponent((byte) 0x01, (byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x00, (byte) 0x00);
		components[1] = new JpegComponent((byte) 0x02, (byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x01, (byte) 0x01);
		components[2] = new JpegComponent((byte) 0x03, (byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x01, (byte) 0x01);
		components[3] = new JpegComponent((byte) 0x04, (byte) 1, (byte) 1,
				(byte) 0x00,
				(byte) 0x00, (byte) 0x00);
		return components;
	}

	/**
	 * Three components with identifiers 0 to 2 and identical other arguments.
	 */
	private static JpegComponent[] createYccComponents()
	{
		JpegComponent[] components = new JpegComponent[3];
		components[0] = new JpegComponent(
				(byte) 0x00,
				(byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x00, (byte) 0x00);
		components[1] = new JpegComponent(
				(byte) 0x01,
				(byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x00, (byte) 0x00);
		components[2] = new JpegComponent(
				(byte) 0x02,
				(byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x00, (byte) 0x00);
		return components;
	}

	/**
	 * The first component gets sampling arguments 2 and 2, the other two get 1 and 1.
	 */
	private static JpegComponent[] createYCbCrComponents()
	{
		JpegComponent[] components = new JpegComponent[3];
		components[0] = new JpegComponent((byte) 0x01, (byte) 2, (byte) 2,
				(byte) 0x00,
				(byte) 0x00, (byte) 0x00);

		components[1] = new JpegComponent((byte) 0x02, (byte) 1, (byte) 1,
				(byte) 0x01,
				(byte) 0x01, (byte) 0x01);
		components[2] = new JpegComponent((byte) 0x03, (byte) 1, (byte) 1,
				(byte) 0x01,
				(byte) 0x01, (byte) 0x01);
		return components;
	}

	private static JpegComponent[] createGrayscaleComponents()
	{
		JpegComponent[] components = new JpegComponent[1];
		components[0] = new JpegComponent((byte) 0x01, (byte) 1, (byte) 1, (byte) 0x00,
				(byte) 0x00, (byte) 0x00);
		return components;
	}

	/**
	 * Builds the blocks of one MCU in an interleaved scan, or of one block unit in a
	 * single-component scan, from the current pass buffer. For each scan component it copies a
	 * plane of blocksWide × blocksHigh blocks at strip offsetWidth and unit offsetHeight, shifted
	 * back by the cursor's bytePos. A one-block plane is used as is; any larger plane is resampled
	 * and cut into 8×8 blocks, giving the block order of the table prepareScan filled.
	 */
	private short[][] extractBlocks(int offsetHeight, int offsetWidth)
	{
		ScanHeader scanHeader = scanState.getScanHeaders().get2(scanState.currentScan);

		// Largest sampling factors of the scan as prepareScan stored them, or 1 and 1 for a single
		// component.
		int blocksWide =
				scanHeader.getPredictor();

		int blocksHigh =
				scanHeader.getEobRun();

		int offset =
				cursors.get2(scanState.currentScan)
						.bytePos;

		int blockIndex = 0;
		int multiComponent = scanHeader.componentIds.length != 1 ? 1 : 0;
		// getSampleIndex() is the block-table length from prepareScan, so the array holds every
		// block of one MCU.
		short[][] blocks = new short[scanState.getSampleIndex()][];

		int rowStride = scanState.getOutputSize() * 8;

		for (int c = 0; c < scanHeader.componentIds.length; c++)
		{
			int pos = 0;
			int componentId = scanHeader.componentIds[c];

			JpegComponent component =
					scanState.getFrame().getSegments()[componentId];

			ComponentResampler componentLayout =
					layout.getComponent(c);

			if (multiComponent == 0)
			{
				// Single-component scans take the plane size from the ratios of getOutputSize()
				// and getBlockSize() to the component's counts.
				blocksWide = (scanState.getOutputSize() / component.componentId);
				blocksHigh = scanState.getBlockSize() / component.getRestartInterval();
			}

			int lineCount = 8 * blocksHigh;
			int lineWidth = 8 * blocksWide;

			int src = offsetWidth * lineCount * rowStride + offsetHeight * lineWidth -
					offset;

			short[] plane = new short[blocksWide * blocksHigh * 64];

			for (int line = 0; line < lineCount; line++)
			{
				System.arraycopy(samples[componentId], src, plane, pos, lineWidth);

				pos += lineWidth;
				src += rowStride;
			}

			if (blocksWide == 1 && blocksHigh == 1)
			{
				blocks[blockIndex++] = plane;
			} else
			{
				int stride = blocksWide * 8;

				// Resampled in place before tiling; afterwards only the top-left getMcuHeight() ×
				// getBlockOffset() tiles are taken.
				componentLayout.resample(plane, stride);

				// Example: in a scan whose largest factors are 2 and 2, a component with factors 2
				// and 2 gives a 16×16 plane cut into four blocks, row by row. A component with
				// factors 1 and 1 gets the same plane size but yields only its top-left block.
				for (int ty = 0, tileRows = component.getMcuHeight() * 8; ty < tileRows; ty += 8)
				{
					for (int tx = 0, tileCols = component.getBlockOffset() * 8; tx < tileCols;
						 tx += 8)
					{
						short[] block = new short[64];
						int from = stride * ty + tx;
						int to = 0;
						for (int line = 0; line < 8; line++)
						{
							System.arraycopy(plane, from, block, to, 8);
							from += stride;
							to += 8;
						}

						blocks[blockIndex++] = block;
					}
				}
			}
		}

		return blocks;
	}

	/**
	 * Rewinds each scan stream and copies it into the final writer in scan order; mode 0 writes
	 * nothing.
	 */
	private void writeStreams()
	{
		if (mode == 1)
		{
			JpegWriter2 writer = scanState.getScanDecoder().getOutput();
			for (int i = 0; i < scanState.getScanHeaders().size(); i++)
			{
				ColorProfile stream = writers.get2(i).getStream();
				stream.setPosition(0L);
				StreamCopier.copyInto(stream, writer);
			}
		}
	}

	/**
	 * One interleaved scan of four components, built with the no-argument ScanHeader.
	 */
	private ObjectList<ScanHeader> interleavedScanHeaders4()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[]{0, 1, 2, 3};
		result.add3(header);
		return result;
	}

	private ObjectList<ScanHeader> interleavedScanHeaders3()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[]{0, 1, 2};
		result.add3(header);
		return result;
	}

	/**
	 * Six groups of four single-component scans, 24 in all. Each group applies the same parameters
	 * to components 0 to 3 before the next group starts, and writeOutput visits the scans in this
	 * order.
	 */
	private ObjectList<ScanHeader> progressiveScanHeaders4()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
		ScanHeader header;
		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 4; i++)
		{
			header = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		return result;
	}

	/**
	 * The same six parameter groups as progressiveScanHeaders4, for components 0 to 2: 18 scans.
	 */
	private ObjectList<ScanHeader> progressiveScanHeaders3()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();

		ScanHeader header;
		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte) 0, (byte) 0, 0, 1, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		for (int i = 0; i < 3; i++)
		{
			header = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
			header.componentIds = new int[]{i};
			result.add3(header);
		}

		return result;
	}

	/**
	 * Quantization tables go into getAcTables and Huffman tables into getDcTables; here the
	 * Huffman set starts empty.
	 */
	private void setupSingleTables()
	{
		scanState.setAcTables(new ActiveSet<Byte, QuantTable>());
		scanState.setDcTables(new ActiveSet<Byte, HuffmanTable>());
		scanState.getAcTables()
				.put((byte) 0, QuantTable.scaleTable((byte) 0, StandardTables.QUANT_TABLE_0,
						options.getQuantScale(), true));
	}

	/**
	 * Four fixed Huffman tables keyed 0, 1, 16 and 17, built from StandardTables bit counts and
	 * values.
	 */
	private void setupYCbCrTables()
	{
		scanState.getDcTables().put((byte) 0,
				new HuffmanTable(
						(byte) 0x00, (byte) 0x00, StandardTables.DC0_BITS, StandardTables.DC0_VALUES));
		scanState.getDcTables().put((byte) 1,
				new HuffmanTable(
						(byte) 0x01, (byte) 0x00, StandardTables.DC1_BITS, StandardTables.DC1_VALUES));
		scanState.getDcTables().put((byte) 16,
				new HuffmanTable(
						(byte) 0x00, (byte) 0x01, StandardTables.AC0_BITS, StandardTables.AC0_VALUES));
		scanState.getDcTables().put((byte) 17,
				new HuffmanTable(
						(byte) 0x01, (byte) 0x01, StandardTables.AC1_BITS, StandardTables.AC1_VALUES));
	}

	private ObjectList<ScanHeader> interleavedScanHeadersYCbCr()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[]{0, 1, 2};
		result.add3(header);
		return result;
	}

	/**
	 * Two scaled quantization tables from FourChannelTables under keys 0 and 1; the Huffman set
	 * starts empty.
	 */
	private void setupRgbTables()
	{
		scanState.setAcTables(new ActiveSet<Byte, QuantTable>());
		scanState.setDcTables(new ActiveSet<Byte, HuffmanTable>());
		scanState.getAcTables().put((byte) 0,
				QuantTable.scaleTable((byte) 0, FourChannelTables.QUANT_TABLE_0,
						options.getQuantScale(), true));
		scanState.getAcTables().put((byte) 1,
				QuantTable.scaleTable((byte) 1, FourChannelTables.QUANT_TABLE_1,
						options.getQuantScale(), true));
	}

	private void setupCmykTables()
	{
		scanState.setAcTables(new ActiveSet<Byte, QuantTable>());
		scanState.setDcTables(new ActiveSet<Byte, HuffmanTable>());
		scanState.getAcTables()
				.put((byte) 0, QuantTable.scaleTable((byte) 0, CmykTables.QUANT_TABLE_0,
						options.getQuantScale(), true));
		scanState.getAcTables()
				.put((byte) 1, QuantTable.scaleTable((byte) 1, CmykTables.QUANT_TABLE_1,
						options.getQuantScale(), true));
	}

	/**
	 * Returns true for the combinations where initialize sets is12Bit: 12-bit baseline or
	 * progressive in cases 0 and 1, and cases 2, 3 and 4 without checking offset, bit depth or
	 * profiles. 8-bit baseline and unknown offsets or cases give false. A baseline bit depth other
	 * than 8 or 12 in cases 0 and 1 throws.
	 */
	public static boolean isSupported(ImageOptions options)
	{
		boolean supported = false;
		switch (options.getStep() == 4 && options.getFilter() != null ? 1 : options.getStep())
		{
			case 0: // Grayscale
			case 1: // YCbCr
				switch (options.getOffset())
				{
					case 0: // Baseline
						if ((options.getBitDepth() & 0xff) == 8)
						{
							supported = false;
						} else if ((options.getBitDepth() & 0xff) == 12)
						{
							supported = true;
						} else
						{
							throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
						}
						break;
					case 1: // Progressive
						supported = true;
						break;
				}

				break;

			case 2:
				supported = true;
				break;

			case 3: // CMYK
				supported = true;
				break;

			case 4:
				supported = true;
				break;
		}

		return supported;
	}

	/**
	 * One scan containing only component 0.
	 */
	private ObjectList<ScanHeader> singleScanHeaders()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
		ScanHeader header = new ScanHeader();
		header.componentIds = new int[]{0};
		result.add3(header);
		return result;
	}

	/**
	 * The same six-scan sequence as the multi-component variants, for component 0 only.
	 */
	private ObjectList<ScanHeader> progressiveScanHeaders1()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>();
		result.add3(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[]{0}));
		result.add3(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[]{0}));
		result.add3(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[]{0}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[]{0}));
		result.add3(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[]{0}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{0}));
		return result;
	}

	/**
	 * Two quantization tables from StandardTables scaled by getQuantScale(); writeInTable is
	 * passed on unchanged.
	 */
	private void setupTables(boolean writeInTable)
	{
		scanState.setAcTables(new ActiveSet<Byte, QuantTable>());
		scanState.setDcTables(new ActiveSet<Byte, HuffmanTable>());
		scanState.getAcTables().put((byte) 0,
				QuantTable.scaleTable((byte) 0, StandardTables.QUANT_TABLE_0,
						options.getQuantScale(), writeInTable));
		scanState.getAcTables().put((byte) 1,
				QuantTable.scaleTable((byte) 1, StandardTables.QUANT_TABLE_1,
						options.getQuantScale(), writeInTable));
	}

	/**
	 * Shared by all scans; becomes true after the first writeOutput call.
	 */
	private boolean initialized = false;

	/**
	 * Ten scans; the first and the seventh interleave components 0, 1 and 2, and the rest each
	 * cover one component.
	 */
	private ObjectList<ScanHeader> progressiveScanHeadersYCbCr()
	{
		ObjectList<ScanHeader> result = new ObjectList<ScanHeader>(10);
		result.add3(new ScanHeader((byte) 0, (byte) 0, 0, 1, new int[]{0, 1, 2}));
		result.add3(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[]{0}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{2}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{1}));
		result.add3(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[]{0}));

		result.add3(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[]{0}));
		result.add3(new ScanHeader((byte) 0, (byte) 0, 1, 0, new int[]{0, 1, 2}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{2}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{1}));
		result.add3(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{0}));

		return result;
	}

	/**
	 * Configures the shared frame and components for the current scan and builds the resampler,
	 * then either collects tables (mode 0) or installs and writes them (mode 1). Component fields
	 * are rewritten on each call, so they describe only the scan most recently prepared.
	 */
	private void prepareScan()
	{
		ScanHeader scanHeader = scanState.getScanHeaders().get2(scanState.currentScan);
		ScanCursor cursor = cursors.get2(scanState.currentScan);

		// A single-component scan treats each block as its own MCU: one block per unit, with the
		// counts across and down taken from the component's own counts.
		if (scanHeader.componentIds.length == 1)
		{
			JpegComponent component = scanState.getFrame().getSegments()[scanHeader
					.componentIds[0]];

			scanState.getFrame().setHeight(component.componentId);
			scanState.setMcuColumn(component.getRestartInterval());

			scanState.getFrame().getSegments()[
					scanHeader.componentIds[0]].setBlockOffset(1);

			scanState.getFrame().getSegments()[
					scanHeader.componentIds[0]].setMcuHeight(1);

			scanState.getFrame().getSegments()[
					scanHeader.componentIds[0]].setMcuWidth(1);

			scanState.getFrame().getSegments()[
					scanHeader.componentIds[0]].setPixelOffset(
					component.getVerticalSampling()
							& 0xff);

			scanState.getFrame().getSegments()[
					scanHeader.componentIds[0]].setWidth(1);

			scanState.getFrame().getSegments()[
					scanHeader.componentIds[0]].setHeight(1);

			scanHeader.setBlockTable(new int[1]);

			scanHeader.getBlockTable()[0] = (scanHeader.componentIds[0]);
			scanState.setSampleIndex(1);

			scanHeader.setPredictor(1);
			scanHeader.setEobRun(1);
		} else
		{
			// Interleaved scans take their MCU counts across and down from the region size divided
			// by getWidth() × 8 and getXOffset() × 8.
			scanState.getFrame().setHeight(
					IntMath.ceilDiv(
							(scanState.getFrame().getYOffset()
									& 0xffff),
							(scanState.getFrame().getWidth() * 8)));

			scanState.setMcuColumn(
					IntMath.ceilDiv(
							(scanState.getFrame().getFrameCount()
									& 0xffff),
							(scanState.getFrame().getXOffset() * 8)));

			scanState.setSampleIndex(0);
			scanHeader.setPredictor(0);
			scanHeader.setEobRun(0);

			for (int c = 0; c < scanHeader.componentIds.length; c++)
			{
				JpegComponent component = scanState.getFrame().getSegments()[scanHeader
						.componentIds[c]];

				// Blocks per MCU across and down equal the component's sampling factors; predictor
				// and eobRun keep the largest of these for extractBlocks.
				component.setBlockOffset(
						component.getHorizontalSampling() & 0xff);

				component.setMcuHeight(
						component.getVerticalSampling() & 0xff);

				scanHeader.setPredictor(
						MathHelper.max(scanHeader.getPredictor(),
								(component.getHorizontalSampling() & 0xff)));

				scanHeader.setEobRun(
						MathHelper.max(scanHeader.getEobRun(),
								(component.getVerticalSampling() & 0xff)));

				component.setMcuWidth(
						component.getMcuHeight() * component.getBlockOffset());

				component.componentId = IntMath.ceilDiv(
						((scanState.getFrame().getYOffset()
								& 0xffff) * (component.getHorizontalSampling() & 0xff)),
						(scanState.getFrame().getWidth() * 8));

				component.setRestartInterval(
						IntMath.ceilDiv(
								((scanState.getFrame().getFrameCount
										() & 0xffff) * (component.getVerticalSampling() & 0xff)),
								(scanState.getFrame().getXOffset() * 8)));

				// Blocks in the last, possibly partial, MCU column. For example, a count of 5 with
				// 2 per MCU gives 1, and a count of 4 gives 2, not 0.
				int w = component.componentId % component.getBlockOffset();

				if (w == 0)
				{
					w = component.getBlockOffset();
				}

				component.setWidth(w);

				int h = component.getRestartInterval() % component.getMcuHeight();

				if (h == 0)
				{
					h = component.getMcuHeight();
				}

				component.setHeight(h);
				// Appends the component index once per block it adds to an MCU, so the block table
				// and getSampleIndex() describe the block order extractBlocks produces.
				int blocks = component.getMcuWidth();

				while (blocks-- > 0)
				{
					int index = scanState.getSampleIndex();
					scanState.setSampleIndex(index + 1);
					scanHeader.getBlockTable()[index] = scanHeader
							.componentIds[c];
				}
			}
		}

		layout = new ScanResampler(scanState.getCurrentScanHeader().componentIds,
				scanState
						.getFrame());

		// In mode 0 each call collects one pass of symbols, and the stored result stays null until
		// the last strip.
		if (is12Bit && mode == 0)
		{
			cursor.tables = encodeScanBlocks();
		}

		if (mode == 1)
		{
			// Installs the tables keyed by tableInfo, replacing any with the same key, before the
			// set is scanned for unwritten tables.
			if (is12Bit && cursor.tables != null)
			{
				for (HuffmanTable table : cursor.tables)
				{
					scanState.getDcTables().put(table.tableInfo, table);
				}
			}

			Iterator iterator =
					scanState.getDcTables().getValues().getIterator();

			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable) iterator.next();

					// Only tables not yet marked written go into this scan's stream, ahead of its
					// scan header on the first call.
					if (!table.isWritten())
					{
						HuffmanTable.writeTables(bitWriters.get2(scanState.currentScan).getOutput(),
								new HuffmanTable[]{table});
					}
				}
			}
			finally
			{
				// The iterator is disposed when it supports it, even if writing a table throws.
				if (TypeUtil.isInstance(iterator, Disposable2.class))
				{
					((Disposable2) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Reads one 8×8 block of channel offsetHeight at column offsetWidth and line offsetY. offsetY
	 * counts lines of the whole image, and outputOffset shifts it into the current pass buffer.
	 */
	private short[] extractBlock(int offsetHeight, int offsetWidth, int offsetY)
	{
		short[] block = new short[64];
		int rowPos =
				offsetY;

		for (int line = 0; line < 8; line++)
		{
			for (int x = offsetWidth, pos = 0; x < offsetWidth + 8; x++, pos++)
			{
				block[pos + line * 8] = getSamples()[offsetHeight][
						rowPos * scanState.getOutputSize() * 8 + x - outputOffset];
			}

			rowPos++;
		}

		return block;
	}

	/**
	 * Disposes each scan's writer and stream not yet disposed, drops the sample planes and the
	 * quantizer, then clears and nulls the lists. Encoding calls fail afterwards, since scanState
	 * is null.
	 */
	@Override
	protected void releaseResources()
	{
		for (int i = 0; i < scanState.getScanHeaders().size(); i++)
		{
			JpegWriter2 writer = writers.get2(i);
			if (writer != null && !writer.isDisposed())
			{
				writer.dispose();
				Object released = null;
			}

			StreamContainer stream = streams.get2(i);
			if (stream != null && !stream.isDisposed())
			{
				stream.dispose();
				Object released = null;
			}
		}

		int channels =
				SystemArray.wrap(getSamples(), 1, true).getEnd(0);

		for (int i = 0; i < (int) channels; i++)
		{
			getSamples()[i] = null;
		}

		// When options already were MultiPageOptions, this disposes the caller's own object.
		if (scanState.getQuantizer() != null)
		{
			scanState.getQuantizer().dispose();
			scanState.setQuantizer((MultiPageOptions) null);
		}

		bitWriters.clear();
		writers.clear();
		streams.clear();
		cursors.clear();
		encoders.clear();

		bitWriters = null;
		streams = null;
		writers = null;
		samples = null;
		scanState = null;
		cursors = null;
		encoders = null;
		layout = null;

		super.releaseResources();
	}
}
