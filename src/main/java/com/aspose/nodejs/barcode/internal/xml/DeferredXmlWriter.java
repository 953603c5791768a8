/*
 * Delays choosing the real XML writer until a call needs one, holding earlier events in a
 * TextBuffer meanwhile. writeText, writeProcessing and writeWhitespace stay buffered only while
 * their text is all whitespace. writeRaw, writeEntity and writeComment stay buffered for as long
 * as no writer exists. initializeWriter picks output method 0, or 1 when the first call is
 * writeAttributeNs with an empty prefix and a namespaceUri equal to "html" in any letter case. It
 * then builds the inner writer over the TextWriter or ColorProfile given, replays the buffered
 * events into it and notifies the NodeListener; later write calls go straight to innerWriter.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.TextWriter;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.DateTimeOffset;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class DeferredXmlWriter extends XmlWriterBase implements WriterInterface {
    /**
     * Null until initializeWriter runs; each write method uses this null check to choose between
     * buffering and forwarding.
     */
    private XmlWriterBase innerWriter;
    /**
     * Invoked from initializeWriter with the new inner writer after the buffered events are
     * replayed; setting it after that point has no effect on the writer already made.
     */
    private NodeListener callback;
    /**
     * Read-only except inside initializeWriter, which unlocks it only to set the output method and
     * indentation.
     */
    private WriterSettings writerSettings;
    /**
     * Holds events issued before the output kind is known; eventsToWriter replays them into
     * innerWriter.
     */
    private TextBuffer bufferedWriter;
    /**
     * The public constructors set only one of inputStream and inputReader; initializeWriter uses
     * inputStream whenever it is non-null.
     */
    private TextWriter inputStream;
    private ColorProfile inputReader;

    /**
     * Shared by both public constructors, so the settings are locked and the buffer exists before
     * the output target is stored.
     */
    private DeferredXmlWriter(WriterSettings xmlWriterSettings) {
        this.writerSettings = xmlWriterSettings.copy();
        this.writerSettings.setReadOnly(true);
        this.bufferedWriter = new TextBuffer(StringUtil.EMPTY, true);
    }

    public DeferredXmlWriter(TextWriter textWriter, WriterSettings xmlWriterSettings) {
        this(xmlWriterSettings);
        this.inputStream = textWriter;
    }

    public DeferredXmlWriter(ColorProfile reader, WriterSettings xmlWriterSettings) {
        this(xmlWriterSettings);
        this.inputReader = reader;
    }

    public final NodeListener getCallback() {
        return this.callback;
    }

    public final void setCallback(NodeListener iNodeListener) {
        this.callback = iNodeListener;
    }

    @Override
    public WriterSettings getSettings() {
        return this.writerSettings;
    }

    @Override
    public void writeFullElement(String localName, String prefix, String namespaceUri, String value) {
        ensureStarted(0);
        this.innerWriter.writeFullElement(localName, prefix, namespaceUri, value);
    }

    /**
     * The only call that can select output method 1: with no writer yet, an empty prefix and a
     * namespaceUri of "HTML", "html" or any mix of case give 1, anything else gives 0. Once a
     * writer exists the choice is not revisited.
     */
    @Override
    public void writeAttributeNs(String localName, String namespaceUri, String prefix) {
        if (this.innerWriter == null) {
            if (prefix.length() != 0 || !isHtmlTag(namespaceUri)) {
                initializeWriter(0);
            } else {
                initializeWriter(1);
            }
        }
        this.innerWriter.writeAttributeNs(localName, namespaceUri, prefix);
    }

    @Override
    public void writeDocType(String name, String publicId, String systemId) {
        ensureStarted(0);
        this.innerWriter.writeDocType(name, publicId, systemId);
    }

    @Override
    public void flushWriter() {
        ensureStarted(0);
        this.innerWriter.flushWriter();
    }

    /**
     * isHtmlOutput creates the writer when the text is not all whitespace, so the first branch
     * always has a non-null innerWriter. Example: with no writer, writeText("  ") is buffered,
     * while a following writeText("a") creates the writer, replays "  ", then writes "a".
     */
    @Override
    public void writeText(String text) {
        if (isHtmlOutput(text)) {
            this.innerWriter.writeText(text);
        } else {
            this.bufferedWriter.writeText(text);
        }
    }

    /**
     * Raw text, entities and comments never start the writer; while innerWriter is null they are
     * buffered whatever they contain.
     */
    @Override
    public void writeRaw(String str) {
        if (this.innerWriter == null) {
            this.bufferedWriter.writeRaw(str);
        } else {
            this.innerWriter.writeRaw(str);
        }
    }

    @Override
    public void writeEntity(String name, String value) {
        if (this.innerWriter == null) {
            this.bufferedWriter.writeEntity(name, value);
        } else {
            this.innerWriter.writeEntity(name, value);
        }
    }

    @Override
    public void writeComment(String text) {
        if (this.innerWriter == null) {
            this.bufferedWriter.writeComment(text);
        } else {
            this.innerWriter.writeComment(text);
        }
    }

    @Override
    public void writeProcessing(String text) {
        if (isHtmlOutput(text)) {
            this.innerWriter.writeProcessing(text);
        } else {
            this.bufferedWriter.writeProcessing(text);
        }
    }

    /**
     * Turns the range into a string and sends it through writeProcessing, so the same whitespace
     * rule decides buffering.
     */
    @Override
    public void writeChars(char[] cArr, int i, int i2) {
        writeProcessing(StringUtil.fromCharRange(cArr, i, i2));
    }

    /**
     * Goes through writeWhitespace, so an all-whitespace range is buffered while no writer exists.
     */
    @Override
    public void writeCharsRaw(char[] cArr, int i, int i2) {
        writeWhitespace(StringUtil.fromCharRange(cArr, i, i2));
    }

    @Override
    public void writeWhitespace(String text) {
        if (isHtmlOutput(text)) {
            this.innerWriter.writeWhitespace(text);
        } else {
            this.bufferedWriter.writeWhitespace(text);
        }
    }

    @Override
    public void writeCData(String text) {
        ensureStarted(0);
        this.innerWriter.writeCData(text);
    }

    @Override
    public void writeChar(char value) {
        ensureStarted(0);
        this.innerWriter.writeChar(value);
    }

    @Override
    public void writeSurrogate(char c, char c2) {
        ensureStarted(0);
        this.innerWriter.writeSurrogate(c, c2);
    }

    @Override
    public void writeBytes(byte[] buffer, int offset, int count) {
        ensureStarted(0);
        this.innerWriter.writeBytes(buffer, offset, count);
    }

    @Override
    public void writeBytesRaw(byte[] buffer, int offset, int count) {
        ensureStarted(0);
        this.innerWriter.writeBytesRaw(buffer, offset, count);
    }

    @Override
    public void writeStartDocument() {
        ensureStarted(0);
        this.innerWriter.writeStartDocument();
    }

    @Override
    public void writeEndDocument() {
        ensureStarted(0);
        this.innerWriter.writeEndDocument();
    }

    @Override
    public void writeObject(Object obj) {
        ensureStarted(0);
        this.innerWriter.writeObject(obj);
    }

    @Override
    public void writeName(String name) {
        ensureStarted(0);
        this.innerWriter.writeName(name);
    }

    @Override
    public void writeBoolean(boolean value) {
        ensureStarted(0);
        this.innerWriter.writeBoolean(value);
    }

    /**
     * Hands the inner writer the result of copy() rather than the caller's object;
     * writeNumberValue and writeBinary do the same.
     */
    @Override
    public void writeValue(DateTime date) {
        ensureStarted(0);
        this.innerWriter.writeValue(date.copy());
    }

    @Override
    public void writeNumberValue(DateTimeOffset n) {
        ensureStarted(0);
        this.innerWriter.writeNumberValue(n.copy());
    }

    @Override
    public void writeDouble(double value) {
        ensureStarted(0);
        this.innerWriter.writeDouble(value);
    }

    @Override
    public void writeFloat(float value) {
        ensureStarted(0);
        this.innerWriter.writeFloat(value);
    }

    @Override
    public void writeBinary(DecimalValue value) {
        ensureStarted(0);
        this.innerWriter.writeBinary(value.copy());
    }

    @Override
    public void writeInt(int value) {
        ensureStarted(0);
        this.innerWriter.writeInt(value);
    }

    @Override
    public void writeLong(long value) {
        ensureStarted(0);
        this.innerWriter.writeLong(value);
    }

    @Override
    public OutputState getNamespaceResolver() {
        return this.namespaceResolver;
    }

    /**
     * Kept in the inherited field and also passed to whichever of the buffer or the inner writer
     * is active when the call is made.
     */
    @Override
    public void setNamespaceResolver(OutputState iOutputState) {
        this.namespaceResolver = iOutputState;
        if (this.innerWriter == null) {
            this.bufferedWriter.setNamespaceResolver(iOutputState);
        } else {
            this.innerWriter.setNamespaceResolver(iOutputState);
        }
    }

    @Override
    public void setIndentLevel(int i) {
        ensureStarted(0);
        this.innerWriter.setIndentLevel(i);
    }

    @Override
    public void writeDocTypeName(String str) {
        ensureStarted(0);
        this.innerWriter.writeDocTypeName(str);
    }

    @Override
    public void endDocument() {
        ensureStarted(0);
        this.innerWriter.endDocument();
    }

    @Override
    public void writeStartElement(String str, String str2, String str3) {
        this.innerWriter.writeStartElement(str, str2, str3);
    }

    @Override
    public void writeFullStartElement(String str, String str2, String str3) {
        this.innerWriter.writeFullStartElement(str, str2, str3);
    }

    @Override
    public void writeAttribute(String str, String str2) {
        ensureStarted(0);
        this.innerWriter.writeAttribute(str, str2);
    }

    @Override
    public boolean isInAttribute() {
        return this.innerWriter.isInAttribute();
    }

    @Override
    public void writeEntityRef(String str) {
        ensureStarted(0);
        this.innerWriter.writeEntityRef(str);
    }

    @Override
    public void writeEndElement() {
        this.innerWriter.writeEndElement();
    }

    /**
     * Case-insensitive ASCII match against "html"; the length test runs first, so "htm" or "htmlx"
     * are rejected before any character is read.
     */
    private static boolean isHtmlTag(String str) {
        if (str.length() != 4 || (str.charAt(0) != 'H' && str.charAt(0) != 'h')) {
            return false;
        }
        if (str.charAt(1) != 'T' && str.charAt(1) != 't') {
            return false;
        }
        if (str.charAt(2) != 'M' && str.charAt(2) != 'm') {
            return false;
        }
        if (str.charAt(3) != 'L' && str.charAt(3) != 'l') {
            return false;
        }
        return true;
    }

    /**
     * level becomes the output method; each caller in this class passes 0.
     */
    private void ensureStarted(int level) {
        if (this.innerWriter == null) {
            initializeWriter(level);
        }
    }

    // text that cannot decide the output kind stays buffered until a real writer exists
    private boolean isHtmlOutput(String str) {
        if (this.innerWriter == null) {
            if (XmlCharType.getInstance().isOnlyWhitespace(str)) {
                return false;
            }
            initializeWriter(0);
        }
        return true;
    }

    /**
     * The settings are unlocked only to set the output method, plus indentation for method 1 when
     * getIndentState() is -1, and are locked again before the writer is built from them. The
     * buffer is ended and replayed before the callback runs, so earlier events reach the output
     * ahead of the triggering call and the listener gets a writer that already holds them.
     */
    private void initializeWriter(int i) {
        this.writerSettings.setReadOnly(false);
        this.writerSettings.setOutputMethod(i);
        if (i == 1 && this.writerSettings.getIndentState() == -1) {
            this.writerSettings.setIndent(true);
        }
        this.writerSettings.setReadOnly(true);
        if (this.inputStream != null) {
            // The result of create is cast to XmlWriterImpl and only its getRawWriter() result is
            // kept.
            this.innerWriter = ((XmlWriterImpl) XmlWriterBase.create(this.inputStream, this.writerSettings)).getRawWriter();
        } else {
            this.innerWriter = ((XmlWriterImpl) XmlWriterBase.create(this.inputReader, this.writerSettings)).getRawWriter();
        }
        this.bufferedWriter.endEvents();
        this.bufferedWriter.eventsToWriter(this.innerWriter);
        if (this.callback != null) {
            this.callback.invoke(this.innerWriter);
        }
    }
}
