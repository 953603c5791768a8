package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.collections.KeyValuePair;
import com.aspose.nodejs.barcode.internal.collections3.StringMap;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

import java.util.Iterator;

/**
 * Mutable option holder; most setters store values unchecked, including null, while the tooltip is
 * kept non-null.
 */
public class BarcodeOptions 
{
	private String name = "";
	private LongKey color = LongKey.EMPTY;
	private String text = "";
	private String caption = "";
	private String tooltip = "";
	private SettingsMap settings;
	private boolean autoSize = false;
	private boolean readOnly = false;
	private boolean hidden = false;
	private boolean rotated = false;
	private boolean locked = false;
	private boolean enabled = true;
	/**
	 * Defaults to Normal, whose numeric value is 0.
	 */
	private WindowState windowState = WindowState.Normal;
	/**
	 * The margins, help text, hint and layout start null until set.
	 */
	private TextEncoding startMargin;
	private TextEncoding endMargin;
	private String helpText;
	private String hint;
	private LayoutHint layout;
	private boolean wordWrap = false;
	/**
	 * Shared zero-length array, so repeated calls allocate nothing.
	 */
	private static final String[] EMPTY_TAGS = new String[0];
	public BarcodeOptions()
	{
	}

	/**
	 * The name keeps its empty-string default; the text is stored unchecked.
	 */
	public BarcodeOptions(String text)
	{
		this.text = text;
	}

	public BarcodeOptions(String text, String name)
	{
		this.text = text;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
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
	 * The first call copies every environment variable into a new map. Later calls return that
	 * same instance, so edits persist and later environment changes are not seen.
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

	/**
	 * Lets callers test for settings without triggering the environment copy that getSettings
	 * performs.
	 */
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

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean value)
	{
		hidden = value;
	}

	public boolean isRotated()
	{
		return rotated;
	}

	public void setRotated(boolean value)
	{
		rotated = value;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean value)
	{
		locked = value;
	}

	public TextEncoding getStartMargin()
	{
		return startMargin;
	}

	public void setStartMargin(TextEncoding value)
	{
		startMargin = value;
	}

	public TextEncoding getEndMargin()
	{
		return endMargin;
	}

	public void setEndMargin(TextEncoding value)
	{
		endMargin = value;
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

	public String[] getTags()
	{
		if (((text == null || text.length() == 0) ? null : Path.getExtension(text)) == null)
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

	public String getTooltip()
	{
		return tooltip;
	}

	/**
	 * Null becomes an empty string, so getTooltip never returns null.
	 */
	public void setTooltip(String value)
	{
		tooltip = value == null ? "" : value;
	}

	public boolean isWordWrap()
	{
		return wordWrap;
	}

	public void setWordWrap(boolean value)
	{
		wordWrap = value;
	}

	public String getHelpText()
	{
		return helpText;
	}

	public void setHelpText(String value)
	{
		helpText = value;
	}

	public String getHint()
	{
		return hint;
	}

	public void setHint(String value)
	{
		hint = value;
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
