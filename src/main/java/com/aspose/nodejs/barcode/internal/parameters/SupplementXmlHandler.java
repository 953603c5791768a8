/*
 * Reads and writes a SupplementSegment as an element with a SupplementData text child and a
 * SupplementSpace child, the latter handed to PixelsResolutionHandler for the segment's space
 * measurement. readFrom steps over the start element's attributes, then walks children until the
 * end element named like the start element, matching names case-insensitively through keyIndex and
 * skipping unknown or malformed ones. writeTo writes the text and then the nested space element.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.SupplementSegment;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class SupplementXmlHandler extends BarcodeParametersSerializer
{
	private final SupplementSegment parameters;

	/**
	 * The switch in readFrom picks by position, 0 for the data text and 1 for the space, so the
	 * order of these strings must match its cases.
	 */
	private static final StringIndex keyIndex = new StringIndex(
			"supplementdata",
			"supplementspace");

	public SupplementXmlHandler(SupplementSegment parameters)
	{
		this.parameters = parameters;
	}

	@Override
	public void readFrom(XmlReader reader)
	{
		SupplementSegment parameters = this.parameters;
		String outerContext = reader.getName();
		skipElement(reader, parameters);

		// A self-closing element has no children and no end element, so reading on would run into
		// the content that follows.
		if (reader.isEmptyElement())
			return;

		// node type 15 is an end element, 1 is an element
		boolean positioned = false;
		// positioned stays true after readElementString or skip has advanced the reader, so the
		// loop examines that node instead of reading past it.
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
							// The element text replaces the segment's text; readElementString
							// leaves the reader on the following node.
							parameters.setText(reader.readElementString());
							break;
						case 1:
							new PixelsResolutionHandler(parameters.getSpace()).readFrom(reader);
							// The nested reader stops on the SupplementSpace end element, so
							// positioned is cleared and the next read() steps past it rather than
							// treating it as a new node.
							positioned = false;
							break;

						default:
							reader.skip();
							break;
					}
				}
				catch (XmlException ex)
				{
					// A child that raises XmlException is skipped and reading resumes at the next
					// node.
					reader.skip();
				}
			}
		}
	}

	@Override
	public void writeTo(XmlWriter writer)
	{
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.SupplementParameters");
	}

	@Override
	public void writeTo(XmlWriter writer, String outerContext)
	{
		SupplementSegment parameters = this.parameters;

		writer.writeStartElement(outerContext);

		writer.writeElementString("SupplementData", parameters.getText());
		// SupplementSpace is passed as the nested element name so that readFrom finds it again at
		// index 1.
		new PixelsResolutionHandler(parameters.getSpace()).writeTo(writer, "SupplementSpace");

		writer.writeEndElement();
	}

	// Walks the attributes of the current element; none of them is read
	private void skipElement(XmlReader reader, SupplementSegment parameters)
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

		reader.moveToElement();
	}}
