/*
 * Wraps a FragmentReaderCore and forwards almost every XmlReader, TextPosition and OutputState
 * member to it unchanged. The core is built from an existing XmlReader, a string or a ColorProfile
 * stream, and each constructor gives it a back-reference to this wrapper through setOwner. The
 * handlers list adds and removes listeners on the core's validationHandlers. Only a few members
 * add behaviour: getAttribute maps empty values to null, a few capability queries return true, and
 * readOuterXml prepares the core before the base implementation runs.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.collections2.IDictionary;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;
import com.aspose.nodejs.barcode.internal.schema.SchemaCollection;
import com.aspose.nodejs.barcode.internal.schema.SchemaEventHandler;

/**
 Reader that forwards its calls to an inner fragment reader.
 */
@Deprecated
public class XmlFragmentReader extends XmlReader implements TextPosition, OutputState {
    /**

     Reader all calls are forwarded to.
     */
    FragmentReaderCore innerReader;


    /**
     * Assigned by HandlerList during field initialisation to an XmlValidatingReaderHandler, which
     * passes each event on to its own delegates.
     */
    SchemaEventHandler handler;

    /**
     * Runs before any constructor body, so HandlerList sees innerReader still null; adding or
     * removing handlers works only once construction has finished.
     */
    public final SyncItemList<SchemaEventHandler> handlers = new HandlerList(this);

    public XmlFragmentReader(XmlReader reader) {
        // Every constructor calls setOwner right after building the core, so the core can refer
        // back to this wrapper.
        innerReader = new FragmentReaderCore(reader);
        innerReader.setOwner(this);
    }

    public XmlFragmentReader(String xmlFragment, int validationType, ReadMode readMode) {
        // The string and stream overloads reject null with ArgumentNullException naming
        // xmlFragment; the XmlReader overload passes its argument to the core without a check.
        if (xmlFragment == null) {
            throw new ArgumentNullException("xmlFragment");
        }

        // validationType and readMode go to the core unchanged; this class keeps no copy of them.
        innerReader = new FragmentReaderCore(xmlFragment, validationType, readMode);
        innerReader.setOwner(this);
    }

    public XmlFragmentReader(ColorProfile xmlFragment, int validationType, ReadMode readMode) {
        if (xmlFragment == null) {
            throw new ArgumentNullException("xmlFragment");
        }

        innerReader = new FragmentReaderCore(xmlFragment, validationType, readMode);
        innerReader.setOwner(this);
    }

    @Override
    public int getAttributeCount() {
        // The node, attribute, navigation and namespace members from here to getNamespaceTable
        // return exactly what the inner reader returns, so this wrapper keeps no position of its
        // own.
        return innerReader.getAttributeCount();
    }

    @Override
    public String getBaseUri() {
        return innerReader.getBaseUri();
    }

    @Override
    public String getNodeTypeName() {
        return innerReader.getNodeTypeName();
    }

    @Override
    public String getLocalName() {
        return innerReader.getLocalName();
    }

    @Override
    public String getName() {
        return innerReader.getName();
    }

    @Override
    public boolean hasValue() {
        return innerReader.hasValue();
    }

    @Override
    public String getNamespaceUri() {
        return innerReader.getNamespaceUri();
    }

    @Override
    public int getNodeType() {
        return innerReader.getNodeType();
    }

    @Override
    public String getPrefix() {
        return innerReader.getPrefix();
    }

    @Override
    public boolean hasAttributes() {
        return innerReader.hasAttributes();
    }

    @Override
    public boolean isEmptyElement() {
        return innerReader.isEmptyElement();
    }

    @Override
    public char getQuoteChar() {
        return innerReader.getQuoteChar();
    }

    @Override
    public int getDepth() {
        return innerReader.getDepth();
    }

    @Override
    public String getValue() {
        return innerReader.getValue();
    }

    @Override
    public int getReadState() {
        return innerReader.getReadState();
    }

    @Override
    public String lookupNamespace(String prefix) {
        return innerReader.lookupNamespace(prefix);
    }

    @Override
    public String findNamespace(String localName, String prefix) {
        return innerReader.findNamespace(localName, prefix);
    }

    @Override
    public String getAttributeNamespace(int i) {
        return innerReader.getAttributeNamespace(i);
    }

    @Override
    public boolean moveToAttribute(String name) {
        return innerReader.moveToAttribute(name);
    }

    @Override
    public boolean moveToAttributeInNamespace(String name, String prefix) {
        return innerReader.moveToAttributeInNamespace(name, prefix);
    }

    @Override
    public void moveToAttributeAt(int i) {
        innerReader.moveToAttributeAt(i);
    }

    @Override
    public boolean readAttributeValue() {
        return innerReader.readAttributeValue();
    }

    @Override
    public boolean moveToFirstAttribute() {
        return innerReader.moveToFirstAttribute();
    }

    @Override
    public boolean moveToNextAttribute() {
        return innerReader.moveToNextAttribute();
    }

    @Override
    public boolean moveToElement() {
        return innerReader.moveToElement();
    }

    @Override
    public boolean moveToNextSibling() {
        return innerReader.moveToNextSibling();
    }


    @Override
    public boolean read() {
        return innerReader.read();
    }

    @Override
    public void skip() {
        innerReader.skip();
    }

    @Override
    public int close() {
        return innerReader.close();
    }

    @Override
    public NamespaceTable getNamespaceTable() {
        return innerReader.getNamespaceTable();
    }

    /**

     Returns the value of the attribute, or <c>null</c> when the
     attribute is missing or its value is empty.

     @param name The attribute name.
     */
    @Override
    public String getAttribute(String name) {
        // For example, an attribute present as name="" comes back as null, the same as a missing
        // attribute, so callers cannot tell the two apart through this wrapper.
        String attrValue = innerReader.getAttribute(name);

        if (attrValue != null) {
            if (attrValue.length() == 0) {
                attrValue = null;
            }
        }

        return attrValue;
    }

    @Override
    public String getAttributeValue(String name) {
        // Goes through readAttribute, which calls getAttribute, so all three methods give the same
        // empty-to-null mapping.
        return readAttribute(name);
    }

    public String readAttribute(String name) {
        return getAttribute(name);
    }

    /**

     Always <c>true</c>
     */
    @Override
    public boolean canResolveEntity() {
        // Fixed answer that does not ask the inner reader, though resolveEntity itself is
        // forwarded.
        return true;
    }

    @Override
    public void resolveEntity() {
        innerReader.resolveEntity();
    }

    /**

     Always <c>true</c>.
     */
    @Override
    public boolean canReadBinaryContent() {
        return true;
    }


    @Override
    public int readContentAsBase64(byte[] buffer, int index, int count) {
        // The four binary read methods return the byte count reported by the inner reader and keep
        // no buffer state here.
        return innerReader.readContentAsBase64(buffer, index, count);
    }

    @Override
    public int readContentAsBinHex(byte[] buffer, int index, int count) {
        return innerReader.readContentAsBinHex(buffer, index, count);
    }

    @Override
    public int readElementContentAsBase64(byte[] buffer, int index, int count) {
        return innerReader.readElementContentAsBase64(buffer, index, count);
    }

    @Override
    public int readElementContentAsBinHex(byte[] buffer, int index, int count) {
        return innerReader.readElementContentAsBinHex(buffer, index, count);
    }

    @Override
    public String readOuterXml() {
        // The inner reader is prepared first, and the base class implementation then builds the
        // result.
        innerReader.prepareOuterXml();

        return super.readOuterXml();
    }

    /**

     Always <c>true</c>.
     */
    public final boolean isDocumentOpen() {
        return true;
    }

    public final int getLinePosition() {
        // The TextPosition and OutputState members below forward to the inner reader; setters such
        // as setOption, setState, setWriter and setTrimmed change the core's state, not fields of
        // this class.
        return innerReader.getLinePosition();
    }

    public final int getColumnNumber() {
        return innerReader.getColumnNumber();
    }

    public final IDictionary<String, String> getNamespaceEntry(int index) {
        return innerReader.getNamespaceEntry(index);
    }

    public final String resolveNamespace(String prefix) {
        return innerReader.resolveNamespace(prefix);
    }

    public final Object getRawValue() {
        return innerReader.getRawValue();
    }

    public final XmlReader getSourceReader() {
        return innerReader.getSourceReader();
    }

    public final int getNodeCount() {
        return innerReader.getNodeCount();
    }

    public final void setOption(int value) {
        innerReader.setOption(value);
    }

    public final SchemaCollection getValidator() {
        return innerReader.getValidator();
    }

    public final int getStateIndex() {
        return innerReader.getStateIndex();
    }

    public final void setState(int value) {
        innerReader.setState(value);
    }

    public final void setWriter(TextToken writer) {
        innerReader.setWriter(writer);
    }

    public final boolean hasMoreContent() {
        return innerReader.hasMoreContent();
    }

    public final void setTrimmed(boolean value) {
        innerReader.setTrimmed(value);
    }

    public final Object getValidationData() {
        return innerReader.getValidationData();
    }

    public final TextEncoding getStringBuilder() {
        return innerReader.getStringBuilder();
    }


    /**

     Provides access to the internal reader.

     @return Inner reader.
     */
    public final FragmentReaderCore getInnerXmlReader() {
        // Returns the same core instance, so calls made on it bypass this wrapper, for example the
        // empty-to-null mapping in getAttribute.
        return innerReader;
    }

    @Override
    public TextRange getTextRange() {
        return innerReader.getTextRange();
    }
}
