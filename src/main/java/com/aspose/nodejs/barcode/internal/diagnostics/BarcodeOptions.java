/*
 * Holds option values for a caller to fill in and read back; nearly every property is a plain
 * field behind a getter and setter, with no validation or cross-field rules. The one derived value
 * is the settings map, which is built lazily. The first getSettings call copies every entry of
 * Environment.getEnvironmentVariables() into a new SettingsMap and caches it. hasSettings reports
 * whether that copy exists without forcing it. Defaults are empty strings for text fields,
 * LongKey.EMPTY for the color, Normal for the window state and true for enabled.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.collections.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections3.StringMap;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.util.Iterator;

/**
 * Mutable option holder; most setters store values unchecked, including null, while the working
 * directory is kept non-null.
 */
public class BarcodeOptions 
{
	/**
	 * Arguments, file name, caption and working directory start as empty strings, not null; only a
	 * constructor or setter call with null makes them null, and for the working directory not even
	 * that.
	 */
	private String arguments = "";
	private LongKey color = LongKey.EMPTY;
	private String fileName = "";
	private String caption = "";
	private String workingDirectory = "";
	/**
	 * Null until the first getSettings call; hasSettings tests exactly this, so reading the map
	 * through getSettings also turns hasSettings true.
	 */
	private SettingsMap settings;
	private boolean autoSize = false;
	private boolean readOnly = false;
	private boolean redirectStandardError = false;
	private boolean rotated = false;
	private boolean redirectStandardOutput = false;
	private boolean enabled = true;
	private WindowState windowState = WindowState.Normal;
	/**
	 * The stream encodings, user name, password and layout start null until set.
	 */
	private TextEncoding standardErrorEncoding;
	private TextEncoding standardOutputEncoding;
	private String userName;
	private String password;
	private LayoutHint layout;
	private boolean wordWrap = false;
	/**
	 * One zero-length array shared by every getTags call; having no elements, it cannot be altered
	 * through the returned reference.
	 */
	private static final String[] EMPTY_TAGS = new String[0];
	public BarcodeOptions()
	{
	}

	/**
	 * The arguments keep their empty-string default; the file name is stored unchecked.
	 */
	public BarcodeOptions(String fileName)
	{
		this.fileName = fileName;
	}

	public BarcodeOptions(String fileName, String arguments)
	{
		this.fileName = fileName;
		this.arguments = arguments;
	}

	public String getArguments()
	{
		return arguments;
	}

	public void setArguments(String value)
	{
		arguments = value;
	}

	public boolean isAutoSize()
	{
		return autoSize;
	}

	public void setAutoSize(boolean value)
	{
		autoSize = value;
	}

	/**
	 * Later calls return the same cached map, so edits made to it persist and environment changes
	 * after the first call are not picked up. Each key and value is cast to String, so an entry of
	 * another type would throw ClassCastException.
	 */
	public StringMap getSettings()
	{
		if (settings == null)
		{
			settings = new SettingsMap();

			Iterator iterator = Environment.getEnvironmentVariables().iterator();
			while (iterator.hasNext())
			{
				KeyValuePair entry = (KeyValuePair) iterator.next();

				settings.add((String) entry.getKey(), (String) entry.getValue());
			}
		}

		return settings;
	}

	public boolean hasSettings()
	{
		return settings != null;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean value)
	{
		readOnly = value;
	}

	public LongKey getColor()
	{
		return color;
	}

	public void setColor(LongKey value)
	{
		color = value;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String value)
	{
		fileName = value;
	}

	public boolean isRedirectStandardError()
	{
		return redirectStandardError;
	}

	public void setRedirectStandardError(boolean value)
	{
		redirectStandardError = value;
	}

	public boolean isRotated()
	{
		return rotated;
	}

	public void setRotated(boolean value)
	{
		rotated = value;
	}

	public boolean isRedirectStandardOutput()
	{
		return redirectStandardOutput;
	}

	public void setRedirectStandardOutput(boolean value)
	{
		redirectStandardOutput = value;
	}

	public TextEncoding getStandardErrorEncoding()
	{
		return standardErrorEncoding;
	}

	public void setStandardErrorEncoding(TextEncoding value)
	{
		standardErrorEncoding = value;
	}

	public TextEncoding getStandardOutputEncoding()
	{
		return standardOutputEncoding;
	}

	public void setStandardOutputEncoding(TextEncoding value)
	{
		standardOutputEncoding = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String value)
	{
		caption = value;
	}

	/**
	 * Path.getExtension is consulted only for a non-null, non-empty file name; whichever branch is
	 * taken, the shared EMPTY_TAGS array is returned.
	 */
	public String[] getTags()
	{
		if (((fileName == null || fileName.length() == 0) ? null : Path.getExtension(fileName)) == null)
		{
			return EMPTY_TAGS;
		}

		return EMPTY_TAGS;
	}

	public WindowState getWindowState()
	{
		return windowState;
	}

	public void setWindowState(WindowState value)
	{
		windowState = value;
	}

	public String getWorkingDirectory()
	{
		return workingDirectory;
	}

	/**
	 * Null becomes an empty string, so getWorkingDirectory never returns null.
	 */
	public void setWorkingDirectory(String value)
	{
		workingDirectory = value == null ? "" : value;
	}

	public boolean isWordWrap()
	{
		return wordWrap;
	}

	public void setWordWrap(boolean value)
	{
		wordWrap = value;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String value)
	{
		userName = value;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String value)
	{
		password = value;
	}

	public LayoutHint getLayout()
	{
		return layout;
	}

	public void setLayout(LayoutHint value)
	{
		layout = value;
	}
}
