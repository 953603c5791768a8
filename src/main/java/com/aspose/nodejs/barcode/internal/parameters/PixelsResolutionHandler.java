/*
 * Reads and writes a Measurement as an element with Pixels and Resolution children holding float
 * text. readFrom steps over the start element's attributes, then walks children until the end
 * element named like the start element, matching names case-insensitively and skipping unknown or
 * malformed ones. It stops on that end element without moving past it, which the handlers that
 * nest it account for by clearing their positioned flag.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.Measurement;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class PixelsResolutionHandler extends BarcodeParametersSerializer
{
	private final Measurement parameters;

	/**
	 * Position 0 sets the pixel value and position 1 the resolution, which is stored as DPI.
	 */
	private static final StringIndex keyIndex = new StringIndex(
			"pixels",
			"resolution");

	public PixelsResolutionHandler(Measurement parameters)
	{
		this.parameters = parameters;
	}

	@Override
	public void readFrom(XmlReader reader)
	{
		Measurement parameters = this.parameters;
		String outerContext = reader.getName();
		skipElement(reader, parameters);

		// A self-closing element has no children to read and no end element to stop at.
		if (reader.isEmptyElement())
			return;

		// node type 15 is an end element, 1 is an element
		boolean positioned = false;
		// positioned skips the read() after readElementString or skip has already advanced to the
		// next node, so no sibling is lost.
		while ((positioned || reader.read()) && !reader.isEof()
						&& (reader.getNodeType() != 15
								|| !StringUtil.equalsOrdinal(reader.getName(), outerContext)))
		{
			positioned = false;
			if (reader.getNodeType() == 1)
			{
				positioned = true;
				try
				{
					switch (keyIndex.indexOf(StringUtil.toLowerInvariant(reader.getName())))
					{
						case 0:
							// readElementString consumes the whole child element, leaving the
							// reader on the following node, which is why positioned stays true.
							parameters.setPixels(parseFloat(reader.readElementString()));
							break;
						case 1:
							parameters.setDpi(parseFloat(reader.readElementString()));
							break;

						default:
							reader.skip();
							break;
					}
				}
				catch (XmlException ex)
				{
					// A child that fails to parse is skipped and the loop continues with the next
					// node.
					reader.skip();
				}
			}
		}
	}

	@Override
	public void writeTo(XmlWriter writer)
	{
		// Without a context name the element is written as Element; nesting handlers pass their
		// own name instead.
		writeTo(writer, "Element");
	}

	@Override
	public void writeTo(XmlWriter writer, String outerContext)
	{
		Measurement parameters = this.parameters;

		writer.writeStartElement(outerContext);

		writer.writeElementString("Pixels", floatToString(parameters.getPixels()));
		writer.writeElementString("Resolution", floatToString(parameters.getDpi()));

		writer.writeEndElement();
	}

	// Walks the attributes of the current element; none of them is read
	private void skipElement(XmlReader reader, Measurement parameters)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			switch (keyIndex.indexOf(StringUtil.toLowerInvariant(reader.getLocalName())))
			{
				default:
					continue;
			}
		}

		// Moves back from the attributes to the element so readFrom can test for an empty element
		// and read its children.
		reader.moveToElement();
	}}
