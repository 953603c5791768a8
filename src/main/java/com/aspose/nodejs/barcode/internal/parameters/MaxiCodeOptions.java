/*
 * Holds the MaxiCode encoder's options as five mutable fields with plain getters and setters that
 * store values without checks.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;

/**
 * Settings of the MaxiCode encoder: the mode, the encode mode, the ECI and the structured append position.
 */
public class MaxiCodeOptions extends com.aspose.nodejs.barcode.internal.settings.BarcodeSettings
{
	/**
	 * Starts at 3, while the encode mode starts at automatic and the ECI at 0.
	 */
	private int mode = 3;
	private MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;
	private int eci = 0;
	/**
	 * Both structured append fields start at -1 and keep it until a setter changes them.
	 */
	private int messageId = -1;
	private int messagesCount = -1;

	public int getMode()
	{
		return mode;
	}

	public void setMode(int value)
	{
		mode = value;
	}

	public MaxiCodeEncodeMode getEncodeMode()
	{
		return encodeMode;
	}

	public void setEncodeMode(MaxiCodeEncodeMode value)
	{
		encodeMode = value;
	}

	public int getEci()
	{
		return eci;
	}

	public void setEci(int value)
	{
		eci = value;
	}

	public int getMessageId()
	{
		return messageId;
	}

	public void setMessageId(int value)
	{
		messageId = value;
	}

	public int getMessagesCount()
	{
		return messagesCount;
	}

	public void setMessagesCount(int value)
	{
		messagesCount = value;
	}
}
