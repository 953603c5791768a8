/*
 * Reads and writes a generator's customer-information settings as an element with
 * AustralianPostEncodingTable and AustralianPostShortBarHeight children. readFrom steps over the
 * start element's attributes, then walks child elements until the end element named like the start
 * element, matching names case-insensitively through keyIndex. The short bar height child is
 * handed to PixelsResolutionHandler, which reads the nested measurement. writeTo emits the same
 * two children.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

class AustralianPostXmlHandler extends BarcodeParametersSerializer {
	private final com.aspose.barcode.generation.CustomerInformationSettings generator;

	/**
	 * The switch in readFrom picks by position, 0 for the encoding table and 1 for the short bar
	 * height, so reordering these strings changes which setter each element reaches.
	 */
	private final static StringIndex keyIndex = new StringIndex(
			"australianpostencodingtable",
			"australianpostshortbarheight");

	public AustralianPostXmlHandler(com.aspose.barcode.generation.CustomerInformationSettings generator) {
		this.generator = generator;
	}

	@Override
	public void readFrom(XmlReader reader) {
		com.aspose.barcode.generation.CustomerInformationSettings parameters = this.generator;
		// The start element's name marks where reading stops: the loop ends at the end element
		// carrying this name.
		String outerContext = reader.getName();
		skipElement(reader, parameters);

		// A self-closing element has no children and no end element, so the loop would otherwise
		// read into whatever follows it.
		if (reader.isEmptyElement())
			return;

		// node type 15 is an end element, 1 is an element
		boolean positioned = false;
		// positioned is true when readElementString or skip has already moved the reader to the
		// next node; calling read() again then would pass over a sibling.
		while ((positioned || reader.read()) && !reader.isEof()
				&& (reader.getNodeType() != 15
						|| !StringUtil.equalsOrdinal(reader.getName(), outerContext))) {
			positioned = false;
			if (reader.getNodeType() == 1) {
				positioned = true;
				try {
					switch (keyIndex.indexOf(StringUtil.toLowerInvariant(reader.getName())))
					{
					case 0:
						// valueOf needs the exact constant name of the enum and throws
						// IllegalArgumentException for any other text.
						parameters.setInterpretingType(
							CustomerInformationInterpretingType.valueOf(reader.readElementString()));
						break;
					case 1:
						new PixelsResolutionHandler(parameters.getDimension()).readFrom(reader);
						// The nested handler stops on its own end element without moving past it,
						// so positioned is cleared and the loop's read() steps past that node.
						positioned = false;
						break;

					default:
						reader.skip();
						break;
					}
				} catch (XmlException ex) {
					// A child that raises XmlException is skipped and positioned stays true, so
					// reading resumes at the node after it.
					reader.skip();
				}
			}
		}
	}

	@Override
	public void writeTo(XmlWriter writer) {
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.AustralianPostParameters");
	}

	@Override
	public void writeTo(XmlWriter writer, String outerContext) {
		com.aspose.barcode.generation.CustomerInformationSettings parameters = this.generator;

		writer.writeStartElement(outerContext);

		// The enum's toString text is written here and parsed back by valueOf in readFrom.
		writer.writeElementString("AustralianPostEncodingTable", parameters.getInterpretingType().toString());
		new PixelsResolutionHandler(parameters.getDimension()).writeTo(writer, "AustralianPostShortBarHeight");

		writer.writeEndElement();
	}

	// Walks the attributes of the current element; none of them is read
	private void skipElement(XmlReader reader, com.aspose.barcode.generation.CustomerInformationSettings parameters) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			// Only a default branch exists, so every attribute is passed over whatever its name.
			switch (keyIndex.indexOf(StringUtil.toLowerInvariant(reader.getLocalName()))) {
				default:
					continue;
			}
		}

		// Returns the reader from the attributes to the element, which readFrom needs before it
		// checks isEmptyElement and reads children.
		reader.moveToElement();
	}}
