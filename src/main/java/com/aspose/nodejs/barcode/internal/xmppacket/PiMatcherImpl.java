/*
 * Reads pseudo-attributes out of processing-instruction data by wrapping that data as "<pi DATA/>"
 * and parsing it as an empty element, so an attribute can then be looked up by name. matchPiValue
 * builds a small document around a raw value and passes its first child to matchPiAttribute, and
 * hasPiAttribute calls matchPiAttribute and keeps only the boolean. A found value comes back
 * through the first slot of a caller-supplied array.
 */
package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.file.StringStream;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.ProcessingInstruction;
import com.aspose.nodejs.barcode.internal.xml.XmlElement;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;

/**
 * Default implementation of matcher.
 */
class PiMatcherImpl implements PiMatcher {
    /**
     * Match specified processing instruction with attribute requirements.
     *
     * @param processingInstruction Processing instruction
     * @param piAttribute           Processing instruction&apos;s attribute name
     * @param result value of attribute if matched
     */
    @Override
    public final boolean matchPiAttribute(ProcessingInstruction processingInstruction, String piAttribute, String[] result) {
        // A null instruction, a missing owner document and a null or empty attribute name all
        // throw before any parsing starts.
        if (processingInstruction == null) {
            throw new ArgumentNullException("processingInstruction");
        }
        if (processingInstruction.getOwnerDocument() == null) {
            throw new ArgumentException("OwnerDocument is null");
        }
        if (StringUtil.isNullOrEmpty(piAttribute)) {
            throw new ArgumentNullException("attributeName");
        }
        // Cleared first so a failed match leaves null rather than a stale value. result must
        // therefore be non-null and hold at least one slot.
        result[0] = null;
        try {
            // the instruction's data is read as the attributes of an empty element
            XmlReader xmlReader = XmlReader.create(new StringStream(StringUtil.concatAll(new String[]{"<pi ", processingInstruction.getData(), "/>"})));
            // A null node means no element could be read, which counts as no match.
            XmlElement emptyElement = (XmlElement) processingInstruction.getOwnerDocument().readNode(xmlReader);
            if (emptyElement == null) {
                return false;
            }
            // The value is written before the hasAttribute test, so callers should rely on the
            // boolean, not on result[0], to learn whether the attribute is present.
            result[0] = emptyElement.getAttribute(piAttribute);
            return emptyElement.hasAttribute(piAttribute);
        } catch (XmlException e) {
            // Data that does not parse as attributes gives false instead of an exception.
            return false;
        }
    }

    /**
     * Match processing instruction value with attribute requirements.
     *
     * @param processingInstructionValue Processing instruction value
     * @param piAttribute                Processing instruction&apos;s attribute name
     */
    @Override
    public final boolean matchPiValue(String processingInstructionValue, String piAttribute, String[] result) {
        // Both arguments are required and are checked before any XML is built.
        if (StringUtil.isNullOrEmpty(processingInstructionValue)) {
            throw new ArgumentNullException("piValue");
        }
        if (StringUtil.isNullOrEmpty(piAttribute)) {
            throw new ArgumentNullException("attributeName");
        }
        // Example: the value a="1" becomes <?xpacket a="1" ?>, then a dummy element, then a
        // closing xpacket instruction. The result is a well-formed document whose first child is
        // the instruction under test.
        String testXml = StringUtil.format("<?xpacket {0} ?>\n<fakeNode>test</fakeNode>\n<?xpacket?>", new Object[]{processingInstructionValue});
        Document xmlDoc = new Document();
        try {
            xmlDoc.loadXml(testXml);
        } catch (XmlException e) {
            // Unlike matchPiAttribute, which returns false on bad data, a parse failure here
            // surfaces as InvalidXmpException.
            throw new InvalidXmpException("Invalid xml", e);
        }
        // If the first child is not a processing instruction, the null from TypeUtil.as makes
        // matchPiAttribute throw ArgumentNullException.
        return this.matchPiAttribute(TypeUtil.as(xmlDoc.getFirstChild(),ProcessingInstruction.class),piAttribute, result);
    }

    @Override
    public final boolean hasPiAttribute(ProcessingInstruction processingInstruction, String piAttribute) {
        // A one-slot array to satisfy matchPiAttribute; only the presence flag is returned.
        String[] result = new String[]{null};
        boolean ret = this.matchPiAttribute(processingInstruction, piAttribute, result);
        String value = result[0];
        return ret;
    }
}
