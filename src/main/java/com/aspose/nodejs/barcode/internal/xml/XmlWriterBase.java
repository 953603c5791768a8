package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.DateTimeOffset;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.schema.UntypedConverter;
import com.aspose.nodejs.barcode.internal.xpath.Navigator;

/** Base class for text writing primitives specific to the {@code XmlWriter}. */
public abstract class XmlWriterBase extends XmlWriter {
    /**
     * Encoder used for performing the Base64 output of
     * {@link #writeBase64(byte[], int, int)}
     */
    protected CharBufferWriter charBuffer;

    /** Name space resolver object associated with this writer */
    protected OutputState namespaceResolver;

    /**
     * Document-level calls, end elements, state queries, name writers and node copying all throw
     * in this class. A subclass that needs any of them must override it.
     */
    @Override
    public void writeStartDocument() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeStartDocument(boolean standalone) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeEndDocument() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    /**
     * Writes out the DOCTYPE declaration with the specified name and optional
     * attributes. Does nothing here.
     *
     * @param name
     *            The name of the DOCTYPE.
     * @param pubid
     *            The public identifier.
     * @param sysid
     *            The system identifier.
     * @param subset
     *            The content of the DOCTYPE declaration.
     */
    @Override
    public void writeDocType(String name, String pubid, String sysid, String subset) {
    }

    @Override
    public void writeEndElement() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeFullEndElement() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    /**
     * Encodes a specified binary byte array into its equivalent XML
     * {@code Base64} encoding character representation.
     *
     * @param buffer
     *            The buffer containing the byte data.
     * @param index
     *            The offset into {@code buffer}.
     * @param count
     *            The number of bytes to encode.
     */
    @Override
    public void writeBase64(byte[] buffer, int index, int count) {
        // The encoder is created on first use and then kept. Its output comes back to this writer
        // through writeRaw.
        if (charBuffer == null) {
            charBuffer = new CharBufferWriter(this);
        }

        charBuffer.encode(buffer, index, count);
    }

    /**
     * Gets the namespace prefix that is in scope for the specified
     * namespace {@code ns}.
     *
     * @param ns
     *            The namespace whose prefix you want to find.
     * @return The matching prefix.
     */
    @Override
    public String lookupPrefix(String ns) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    /** Gets the state of the writer. */
    @Override
    public int getWriteState() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    /** Gets the current xml:space scope. */
    @Override
    public int getXmlSpace() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    /** Gets the current xml:lang scope. */
    @Override
    public String getXmlLang() {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeNmToken(String name) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeName(String name) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeQualifiedName(String localName, String ns) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    /**
     * Writes out the CDATA block containing the {@code text}.
     *
     * @param text
     *            The text to write.
     */
    @Override
    public void writeCData(String text) {
        // The text goes out through writeString like ordinary text, and no CDATA section markers
        // are added.
        writeString(text);
    }

    /**
     * Writes the specified character as character data.
     *
     * @param ch
     *            The Char to write.
     */
    @Override
    public void writeCharEntity(char ch) {
        // Writes the character itself rather than a character reference.
        writeString(StringUtil.fromCharArray(new char[]{ch}));
    }

    /**
     * Forces the generation of a surrogate pair.
     *
     * @param highChar
     *            First character of the pair.
     * @param lowChar
     *            Second character of the pair.
     */
    @Override
    public void writeSurrogateCharEntity(char highChar, char lowChar) {
        // The two chars are written in the order given, high then low.
        writeString(StringUtil.fromCharArray(new char[]{highChar, lowChar}));
    }

    /**
     * Writes the given white space.
     *
     * @param text
     *            The text to write.
     */
    @Override
    public void writeWhitespace(String text) {
        writeString(text);
    }

    /**
     * Writes a portion of a character array as text.
     *
     * @param buffer
     *            Char array containing the text.
     * @param index
     *            Offset in the buffer.
     * @param count
     *            The number of characters.
     */
    @Override
    public void writeChars(char[] buffer, int index, int count) {
        writeString(StringUtil.fromCharRange(buffer, index, count));
    }

    /**
     * Writes a portion of a character array as raw text.
     *
     * @param buffer
     * @param index
     * @param count
     */
    @Override
    public void writeRaw(char[] buffer, int index, int count) {
        // Raw markup and plain text both go through writeString, so this class handles them the
        // same way.
        writeString(StringUtil.fromCharRange(buffer, index, count));
    }

    /**
     * Writes raw markup.
     *
     * @param data
     *            String containing the text to write.
     */
    @Override
    public void writeRaw(String data) {
        writeString(data);
    }

    /**
     * Writes out the given value as text.
     *
     * @param value
     *            Value to write.
     */
    @Override
    public void writeValue(Object value) {
        // Null is rejected up front. Other values are converted to text with the current namespace
        // resolver, which stays null until setNamespaceResolver is called.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        writeString(UntypedConverter.UNTYPED.convertToString(value, namespaceResolver));
    }

    /**
     * Writes out the given string value.
     *
     * @param text
     *            Text to write.
     */
    @Override
    public void writeValue(String text) {
        writeString(text);
    }

    /**
     * Writes out the given date and time value.
     *
     * @param value
     *            Value to write.
     */
    @Override
    public void writeValue(DateTimeOffset value) {
        writeString(XmlConvert.toXmlString(value.getDateTime()));
    }

    @Override
    public void writeAttributes(XmlReader reader, boolean defattr) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeNode(XmlReader rdr, boolean defattr) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    @Override
    public void writeNode(Navigator nav, boolean defattr) {
        throw new InvalidOperationException(ResourceStrings.getString("Operation is not valid due to the current state of the object."));
    }

    public OutputState getNamespaceResolver() {
        return namespaceResolver;
    }

    public void setNamespaceResolver(OutputState value) {
        namespaceResolver = value;
    }

    /**
     * The declaration hooks do nothing by default.
     */
    public void writeXmlDeclaration(int standalone) {
    }

    public void writeXmlDeclaration(String xmldecl) {
    }

    public abstract void startElementContent();

    /**
     * Hook for the root element, which does nothing by default.
     */
    public void onRootElement(int conformanceLevel) {
    }

    public abstract void writeEndElement(String localName, String ns, String attrValue);

    /**
     * There is no separate full-end form here; the element is ended exactly as writeEndElement
     * does.
     */
    public void writeFullEndElement(String prefix, String localName, String ns) {
        writeEndElement(prefix, localName, ns);
    }

    /**
     * The namespace is never written. An empty prefix yields only the local name, and prefix "p"
     * with local name "item" yields "p:item".
     */
    public void writeQualifiedName(String prefix, String localName, String ns) {
        if (prefix.length() != 0) {
            writeString(prefix);
            writeString(":");
        }

        writeString(localName);
    }

    public abstract void writeNamespaceDeclaration(String prefix, String ns);

    /**
     * Stays false unless a subclass overrides it together with the two chunk methods below, which
     * otherwise throw.
     */
    public boolean supportsNamespaceDeclarationInChunks() {
        return false;
    }

    public void writeStartNamespaceDeclaration(String text) {
        throw new NotSupportedException();
    }

    public void writeEndNamespaceDeclaration() {
        throw new NotSupportedException();
    }

    /**
     * Emits whatever the encoder still holds. It relies on writeBase64 having created the encoder
     * first.
     */
    public void writeEndBase64() {
        charBuffer.flush();
    }

    /**
     * The state argument is ignored.
     */
    public void close(int currentState) {
        close();
    }

}
