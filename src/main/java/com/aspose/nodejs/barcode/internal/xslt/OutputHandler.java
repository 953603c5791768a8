/*
 * Writes the text of items taken from the action stack to one text writer. That writer is either
 * built over a stream using the transformer's output encoding or supplied by the caller.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.StreamWriter;
import com.aspose.nodejs.barcode.internal.file.TextWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

public class OutputHandler implements OutputSink
{
	private Transformer context;
	private TextWriter writer;

	public final OutputSettings getSettings()
	{
		return context.getOutputSettings();
	}

	public final TextWriter getWriter()
	{
		return writer;
	}

	public OutputHandler(Transformer transformer, ColorProfile stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		context = transformer;
		// getSettings reads context, so context must be assigned before the writer is built.
		writer = new StreamWriter(stream, getSettings().getEncoding());
	}

	public OutputHandler(Transformer transformer, TextWriter textWriter)
	{
		if (textWriter == null)
		{
			throw new ArgumentNullException("writer");
		}

		context = transformer;
		writer = textWriter;
	}


	public final int write(ActionStack stack)
	{
		Item item = stack.getItem();

		// Only items of kind 3, 13 and 14 produce text. Every item is popped whether or not it was
		// written, and write always returns 0.
		switch (item.getKind())
		{
			case 3:
			case 13:
			case 14:
				writer.writeString(item.getText());
				break;
		}

		stack.pop();
		return 0;
	}

	public final void close()
	{
		writer.close();
	}
}
