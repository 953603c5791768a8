package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.BarcodeEncoder;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Subclasses encode codetext into a bar pattern string. The checksum-always-shown flag, symbology and checksum
 * mode are read once, in the constructor. getOptions returns the settings object that was passed
 * in.
 */
public abstract class BaseSymbology implements BarcodeEncoder
{
	/**
	 * Both texts start empty, so getCodeText and getChecksum return "" rather than null until a
	 * subclass sets them.
	 */
	private String codeText = "";
	private String checksumText = "";
	private final BarcodeSettings options;
	private final boolean checksumAlwaysShown;
	private final EncodeType symbology;
	private final EnableChecksum checksumMode;

	protected BaseSymbology(BarcodeSettings options)
	{
		this.options = options;
		checksumAlwaysShown = options.isChecksumAlwaysShown();
		symbology = options.getSymbology();
		checksumMode = options.getChecksumMode();
	}

	public boolean isChecksumAlwaysShown()
	{
		return checksumAlwaysShown;
	}

	public EncodeType getSymbology()
	{
		return symbology;
	}

	public EnableChecksum getChecksumMode()
	{
		return checksumMode;
	}

	public BarcodeSettings getOptions()
	{
		return options;
	}

	protected void setChecksum(String checksum)
	{
		checksumText = checksum;
	}

	public String getChecksum()
	{
		return checksumText;
	}

	public String getCodeText()
	{
		return codeText;
	}

	@Override
	public String getPlainText()
	{
		return getChecksum();
	}

	@Override
	public String getCodetext()
	{
		return getCodeText();
	}

	protected void setCodeText(String codeText)
	{
		this.codeText = codeText;
	}

	protected String getInvalidMessage()
	{
		return StringUtil.format("Symbology {0} - codetext is invalid.", symbology);
	}

	/**
	 * By default text passes through unchanged. Subclasses override this to filter to their
	 * alphabet and to throw when validation is on.
	 */
	protected String normalize(String text)
	{
		return text;
	}

	protected String adjustInput(String text)
	{
		return text;
	}

	// encodes the text into its bar pattern
	@Override
	public abstract String encode(String text);
}
