/*
 * An output target that forwards characters and strings to one text writer. The writer is either
 * built over a stream or supplied by the caller.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.StreamWriter;
import com.aspose.nodejs.barcode.internal.file.TextWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

public class WriterOutput extends OutputBase
{
	private TextWriter writer;

	public WriterOutput(Transformer transformer, ColorProfile stream)
	{
		super(transformer);
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// For a stream, the transformer's output encoding is recorded and also drives the new
		// writer.
		encoding = transformer.getOutputSettings().getEncoding();
		writer = new StreamWriter(stream, encoding);
	}

	public WriterOutput(Transformer transformer, TextWriter textWriter)
	{
		super(transformer);
		if (textWriter == null)
		{
			throw new ArgumentNullException("writer");
		}

		// For a supplied writer, the writer's own encoding is recorded and the output settings are
		// not consulted.
		encoding = textWriter.getEncoding();
		writer = textWriter;
	}

	@Override
	public void writeChar(char ch)
	{
		writer.writeChar(ch);
	}

	@Override
	public void writeString(String str)
	{
		writer.writeString(str);
	}

	@Override
	public void close()
	{
		writer.close();
		// The field is cleared after closing, so this object cannot reach the writer again.
		writer = null;
	}
}
