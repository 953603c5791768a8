/*
 * Compresses pixel data into an in-memory compressed stream and writes it out as PNG image data
 * chunks. process may run any number of times, and its bytes are appended in call order.
 * flushOutput must come last: it closes the compressor and the buffer, then splits the compressed
 * bytes into chunks written to the big-endian output.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.png3.ImageDataChunk;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.deflate.DeflateOutputStream;

/**
 * Сжимает данные в поток Z-lib и записывает результат блоками данных изображения.
 */
class ZlibDecoder implements PixelRowProcessor
{
	/**
	 * Размер порции, читаемой из сжатого потока.
	 */
	private static final int CHUNK_SIZE = 32767;

	/**
	 * Сам поток.
	 */
	private DeflateOutputStream inflater;
	
	/**
	 * Выходной поток.
	 */
	private final BigEndianStream output;
	
	/**
	 * Выходной буфер потока.
	 */
	private ByteStream buffer;

	/**
	 * Конструктор.
	 * @param output выходной поток.
	 * @param hintSize подсказка по размеру.
	 */
	public ZlibDecoder( BigEndianStream output, int hintSize )
	{
		this.output = output;
		buffer = new ByteStream();
		// The compressor writes into buffer, which flushOutput later rewinds and reads.
		inflater = new DeflateOutputStream(buffer, hintSize, true, true);
	}

	/**
	 * Обрабатывает выходной поток.
	 */
	public void flushOutput()
	{
		// The compressor is closed first, so that everything it wrote is in buffer before the
		// buffer is rewound and read.
		inflater.close();
		buffer.seek(0L, 0);

		// Output is split into pieces of at most CHUNK_SIZE bytes, one chunk each; 70000
		// compressed bytes give chunks of 32767, 32767 and 2466.
		byte[] chunk = MemoryUtils.allocateBytes(CHUNK_SIZE);
		int check;
		while( ( check = buffer.read( chunk, 0, chunk.length ) ) > 0 )
		{
			// Copying exactly the count read keeps a short final piece from carrying stale bytes
			// from the previous read.
			byte[] image_chunk = new byte[check];
			System.arraycopy(chunk, 0, image_chunk, 0, check);
			ImageDataChunk c = new ImageDataChunk();
			c.setData(image_chunk);
			c.writeChunk(this.output);
		}

		buffer.close();
	}

	@Override
	public void process(ImageCodec rect, byte[] scanlineData, IntPoint srcPosition, IntPoint srcSize)
	{
		// Only the bytes are used; the rectangle and points are ignored, so the order of calls
		// sets the order of the data.
		inflater.write( scanlineData, 0, scanlineData.length );
	}

	@Override
	public void processWithContext(ImageCodec c, byte[] src, IntPoint startPoint, IntPoint endPoint, ColorOptions context) 
	{
		// Only process is supported here.
		throw new NotImplementedException();		
	}
}
