package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.interop.ParameterTag;
import com.aspose.nodejs.barcode.internal.interop.Pinned;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.StreamReader;
import com.aspose.nodejs.barcode.internal.file.StreamWriter;
import com.aspose.nodejs.barcode.internal.file.TextReader;
import com.aspose.nodejs.barcode.internal.file.TextWriter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
* Represents the standard input, output, and error streams for console applications.
*/
public class SystemConsole
{
	/**
	 * Package-private, and replaced by initStreams whenever an encoding changes.
	 */
	static TextWriter out;
	
	private static TextWriter error;
	
	private static TextReader in;
	
	static TextEncoding inputEncoding = com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getDefault();
	
	static TextEncoding outputEncoding = com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding.getDefault();
	
	/**
	 * This must stay below the two encoding initializers, since static initializers run in textual
	 * order. Placed earlier, initStreams would receive null encodings.
	 */
	static
	{
		initStreams(inputEncoding, outputEncoding);
	}
	
	/**
	* Gets the standard error output stream.
	*
	* @return The standard error stream.
	*/
	public static TextWriter getError()
	{
		return error;
	}
	
	/**
	* Gets the standard output stream.
	*
	* @return The standard output stream.
	*/
	public static TextWriter getOut()
	{
		return out;
	}
	
	/**
	* Gets the standard input stream.
	*
	* @return The standard input stream.
	*/
	public static TextReader getIn()
	{
		return in;
	}
	
	public static ColorProfile createErrorStream()
	{
		// Each call creates a new wrapper around System.err, which writes through without
		// buffering of its own.
		return new ConsoleOutput(System.err);
	}
	
	public static ColorProfile createInStream()
	{
		// Each call creates a new read-only wrapper around System.in.
		return new ConsoleInput(System.in);
	}
	
	public static ColorProfile createOutStream()
	{
		return new ConsoleOutput(System.out);
	}
	
	/**
	* @param newError The new error.
	* Sets the {@link #getError} property to the specified TextWriter.
	*/
	public static void setError(TextWriter newError)
	{
		// A null writer is rejected so that later writes never hit a null stream.
		if (newError == null)
		{
			throw new ArgumentNullException("newError");
		}
		
		error = newError;
	}
	
	/**
	* @param newIn The new input.
	* Sets the {@link #getIn()} property to the specified TextReader.
	*/
	public static void setIn(TextReader newIn)
	{
		if (newIn == null)
		{
			throw new ArgumentNullException("newIn");
		}
		
		in = newIn;
	}
	
	/**
	* @param newOut The new output.
	* Sets the {@link #getOut()} property to the specified TextWriter.
	*/
	public static void setOut(TextWriter newOut)
	{
		if (newOut == null)
		{
			throw new ArgumentNullException("newOut");
		}
		
		out = newOut;
	}
	
	/**
	* Writes the text representation of the specified Boolean value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(boolean value) { out.write(value); }
	
	/**
	* Writes the specified Unicode character value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(char value) {out.write(value); }
	
	/**
	* Writes the specified array of Unicode characters to the standard output stream.
	*
	* @param value A Unicode character array.
	*/
	public static void write(char[] value) {out.write(value); }
	
	/**
	* Writes the specified decimal value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(DecimalValue value) {out.write(value); }
	
	/**
	* Writes the specified double-precision floating-point value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(double value) {out.write(value); }
	
	/**
	* Writes the specified 32-bit signed integer value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(int value) {out.write(value); }
	
	/**
	* Writes the specified 64-bit signed integer value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(long value) {out.write(value); }
	
	/**
	* Writes the text representation of the specified object to the standard output stream.
	*
	* @param value The value to write, or {@code null}.
	*/
	public static void write(Object value) {out.write(value); }
	
	/**
	* Writes the specified single-precision floating-point value to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void write(float value) {out.write(value); }
	
	/**
	* Writes the specified string value to the standard output stream.
	*
	* @param value The value to write, or {@code null}.
	*/
	public static void write(String value) {out.write(value); }
	
	/**
	* Writes the specified string value to the standard output stream.
	*
	* @param format A composite format string.
	* @param arg0 An object to format.
	*/
	public static void write(String format, Object arg0) {out.write(format, arg0); }
	
	/**
	* Writes the specified string value to the standard output stream.
	*
	* @param format A composite format string.
	* @param arg A field or property to format.
	*/
	public static void write(String format, Object... arg) { if (arg == null) out.write(format); else out.write(format, arg); }
	
	/**
	* Writes the specified subarray of characters to the standard output stream.
	*
	* @param buffer An array of Unicode characters.
	* @param index The starting position in {@code buffer}.
	* @param count The number of characters to write.
	*/
	public static void write(char[] buffer, int index, int count) {out.write(buffer, index, count); }
	
	/**
	* Writes the text representation of the specified objects to
	* the standard output stream using the specified format information.
	*
	* @param format A composite format string.
	* @param arg0 A field or property to format.
	* @param arg1 A field or property to format.**/
	public static void write(String format, Object arg0, Object arg1) { out.write(format, arg0, arg1); }
	
	/**
	* Writes the text representation of the specified objects to
	* the standard output stream using the specified format information.
	*
	* @param format A composite format string.
	* @param arg0 A field or property to format.**/
	public static void write(String format, Object arg0, Object arg1, Object arg2) { out.write(format, arg0, arg1, arg2); }
	
	/**
	* Writes the current line terminator to the standard output stream.
	*/
	public static void newLine() {out.writeLine(); }
	
	/**
	* Writes the text representation of the specified Boolean value,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(boolean value) { out.writeLine(value); }
	
	/**
	* Writes the specified Unicode character, followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(char value) { out.writeLine(value); }
	
	/**
	* Writes the specified array of Unicode characters,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value An array of Unicode characters.
	*/
	public static void writeLine(char[] value) { out.writeLine(value); }
	
	/**
	* Writes the specified decimal value, followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(DecimalValue value) { out.writeLine(value); }
	
	/**
	* Writes the specified double-precision floating-point value,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(double value) { out.writeLine(value); }
	
	/**
	* Writes the specified 32-bit signed integer value,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(int value) { out.writeLine(value); }
	
	/**
	* Writes the specified 64-bit signed integer value,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(long value) { out.writeLine(value); }
	
	/**
	* Writes the text representation of the specified object,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write, or {@code null}.
	*/
	public static void writeLine(Object value) { out.writeLine(value); }
	
	/**
	* Writes the specified single-precision floating-point value,
	* followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(float value) { out.writeLine(value); }
	
	/**
	* Writes the specified string value, followed by the current line terminator, to the standard output stream.
	*
	* @param value The value to write.
	*/
	public static void writeLine(String value) { out.writeLine(value); }
	
	/**
	* Writes the specified string value, followed by the current line terminator, to the standard output stream.
	*
	* @param format A composite format string.
	* @param arg0 A field or property to format.
	*/
	public static void writeLine(String format, Object arg0) { out.writeLine(format, arg0); }
	
	/**
	* Writes the specified string value, followed by the current line terminator, to the standard output stream.
	*
	* @param format A composite format string.
	* @param args A field or property to format.
	*/
	public static void writeLine(String format, Object... args) { if (args == null) out.writeLine(format); else out.writeLine(format, args); }
	
	/**
	* Writes the specified subarray of Unicode characters, followed by the current line terminator,
	* to the standard output stream.
	*
	* @param buffer An array of Unicode characters.
	* @param index The starting position within {@code buffer}.
	* @param count The number of characters to write.
	*/
	public static void writeLine(char[] buffer, int index, int count) { out.writeLine(buffer, index, count); }
	
	/**
	* Writes the text representation of the specified objects,
	* followed by the current line terminator, to the standard output stream using the specified format information.
	*
	* @param format A composite format string.
	* @param arg0 A field or property to format.
	* @param arg1 A field or property to format.
	*/
	public static void writeLine(String format, Object arg0, Object arg1) { out.writeLine(format, arg0, arg1); }
	
	/**
	* Writes the text representation of the specified objects, followed
	* by the current line terminator, to the standard output stream using the specified format information.
	*
	* @param format A composite format string.
	* @param arg0 A field or property to format.
	*/
	public static void writeLine(String format, Object arg0, Object arg1, Object arg2) { out.writeLine(format, arg0, arg1, arg2); }
	
	/**
	* Acquires the next character from the standard input stream.
	*
	* @return The next character from the input stream.
	*/
	public static int read() { return in.read(); }
	
	/**
	* Reads the next line of characters from the standard input stream.
	*
	* @return The next line of characters from the input stream.
	*/
	public static String readLine() { return in.readLine(); }
	
	/**
	* Gets the encoding used to read characters from the standard input.
	*
	* @return The input encoding.
	*/
	public static TextEncoding getInputEncoding() { return inputEncoding; }
	
	/**
	* Sets the encoding used to read characters from the standard input.
	*
	* @param encoding The new input encoding.
	*/
	public static void setInputEncoding(TextEncoding encoding)
	{
		// All three streams are rebuilt. A reader or writer installed through setIn, setOut or
		// setError is replaced by a fresh console stream.
		inputEncoding = encoding;
		initStreams(inputEncoding, outputEncoding);
	}
	
	/**
	* Gets the encoding used to write characters to the standard output and error streams.
	*
	* @return The output encoding.
	*/
	public static TextEncoding getOutputEncoding() { return outputEncoding; }
	
	/**
	* Sets the encoding used to write characters to the standard output and error streams.
	*
	* @param encoding The new output encoding.
	*/
	public static void setOutputEncoding(TextEncoding encoding)
	{
		// The output encoding also applies to the error stream, because initStreams uses it for
		// both.
		outputEncoding = encoding;
		initStreams(inputEncoding, outputEncoding);
	}
	
	/**
	* Plays the sound of a beep through the console speaker.
	*/
	public static void beep()
	{
		// Defaults to 1000 Hz for 500 ms.
		beep(1000, 500);
	}
	
	/**
	* Validates the frequency and duration and plays the default system beep.
	*
	* @param frequency The frequency of the beep, ranging from 37 to 32767 hertz.
	* @param duration The duration of the beep; must be positive.
	*/
	public static void beep(int frequency, int duration)
	{
		// Frequency must lie in 37..0x7FFF (32767) and duration must be positive, even though
		// neither shapes the sound played below.
		if (frequency < 37 || frequency > 0x7FFF)
		{
			throw new ArgumentOutOfRangeException("frequency");
		}
		
		if (duration <= 0)
		{
			throw new ArgumentOutOfRangeException("duration");
		}
		
		// In a headless JVM, AWT's beep throws HeadlessException.
		Toolkit.getDefaultToolkit().beep();
	}
	
	/**
	* Does nothing.
	**/
	public static void reset()
	{
	}
	
	static void initStreams(TextEncoding inputEncoding, TextEncoding writerEncoding)
	{
		StreamWriter wrappedWriter = new StreamWriter(createOutStream(), writerEncoding);
		// Auto-flush pushes every write straight to the console, so nothing is left in the
		// writer's buffer at exit.
		wrappedWriter.setAutoFlush(true);
		// The synchronized wrapper lets several threads share the writer.
		out = TextWriter.synchronize(wrappedWriter);
		
		// The error stream uses the same encoding as the output stream.
		wrappedWriter = new StreamWriter(createErrorStream(), writerEncoding);
		wrappedWriter.setAutoFlush(true);
		error = TextWriter.synchronize(wrappedWriter);
		
		in = new StreamReader(createInStream(), inputEncoding);
		MemoryHelper.release(out);
		MemoryHelper.release(error);
		MemoryHelper.release(in);
	}
	
	/**
	 * A read-only, non-seekable stream over System.in. Length and position always report 0, and
	 * every positioning or write call throws.
	 */
	private static class ConsoleInput extends ColorProfile
	{
		private InputStream stream;
		
		private ConsoleInput(InputStream stream)
		{
			this.stream = stream;
		}
		
		@Override
		public boolean canRead()
		{
			return true;
		}
		
		@Override
		public boolean canWrite()
		{
			return false;
		}
		
		@Override
		public boolean canSeek()
		{
			return false;
		}
		
		@Override
		public long getLength()
		{
			return 0;
		}
		
		@Override
		public long getPosition()
		{
			return 0;
		}
		
		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public void flush()
		{
			throw new NotSupportedException();
		}
		
		@Override
		public int read(@Pinned @ParameterTag byte[] buffer, int offset, int count)
		{
			try
			{
				// -1 signals end of input, per the InputStream contract. IOException is rethrown
				// unchecked, because the override declares no checked exception.
				return stream.read(buffer, offset, count);
			}
			catch (IOException ex)
			{
				throw new RuntimeException(ex);
			}
		}
		
		@Override
		public long seek(long offset, int origin)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException();
		}
	}
	
	/**
	 * A write-only, non-seekable stream over a PrintStream. Reads and positioning throw.
	 */
	private static class ConsoleOutput extends ColorProfile
	{
		private PrintStream printStream;
		
		private ConsoleOutput(PrintStream printStream)
		{
			this.printStream = printStream;
		}
		
		@Override
		public boolean canRead()
		{
			return false;
		}
		
		@Override
		public boolean canWrite()
		{
			return true;
		}
		
		@Override
		public boolean canSeek()
		{
			return true;
		}
		
		@Override
		public long getLength()
		{
			return 0;
		}
		
		@Override
		public long getPosition()
		{
			return 1;
		}
		
		@Override
		public void setLength(long value)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public void flush()
		{
			printStream.flush();
		}
		
		@Override
		public int read(@Pinned @ParameterTag byte[] buffer, int offset, int count)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public long seek(long offset, int origin)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public void setPosition(long value)
		{
			throw new NotSupportedException();
		}
		
		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			// PrintStream does not throw IOException; failures only set its error flag, so a
			// failed write goes unreported here.
			printStream.write(buffer, offset, count);
		}
	}
}
