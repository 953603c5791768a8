/*
 * Holds the writer options and validates them. Every option setter refuses changes once the
 * read-only flag is set, and copy gives an independent, writable snapshot. Indentation is kept as
 * a three-valued state, so a value never set can be told apart from an explicit false, while
 * getIndent reports only an explicit true.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Options of an XmlWriter. Once a writer has taken them they are read-only. Output methods: 0 XML,
 * 1 HTML. New-line handling: 0 replace, 1 entitize, 2 none. The indent state is -1 while indent
 * was never set, else 0 or 1.
 */
public final class WriterSettings {
    private TextEncoding encoding = TextEncoding.getUTF8();
    private boolean omitXmlDeclaration;
    private int newLineHandling;
    /**
     * Defaults to the platform line separator, so output differs between systems unless this is
     * set.
     */
    private String newLineChars = System.getProperty("line.separator");
    /**
     * Stays -1 until setIndent is called. getIndent treats -1 and 0 alike as false; only
     * getIndentState shows the difference.
     */
    private int indentState = -1;
    private String indentChars = "  ";
    private boolean closeOutput;
    private boolean checkCharacters = true;
    private boolean detectIndention;
    private int outputMethod;
    private boolean readOnly;

    /**
     * Every option is copied except readOnly, which stays false, so the copy can be changed even
     * when this object is frozen. The encoding and the strings are shared references, not
     * duplicates.
     */
    public WriterSettings copy() {
        WriterSettings copy = new WriterSettings();
        copy.encoding = encoding;
        copy.omitXmlDeclaration = omitXmlDeclaration;
        copy.newLineHandling = newLineHandling;
        copy.newLineChars = newLineChars;
        copy.indentState = indentState;
        copy.indentChars = indentChars;
        copy.closeOutput = closeOutput;
        copy.checkCharacters = checkCharacters;
        copy.detectIndention = detectIndention;
        copy.outputMethod = outputMethod;
        return copy;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * This setter is not guarded by checkNotReadOnly, so it still works on frozen settings.
     */
    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public TextEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(TextEncoding value) {
        checkNotReadOnly("Encoding");
        encoding = value;
    }

    public boolean getOmitXmlDeclaration() {
        return omitXmlDeclaration;
    }

    public void setOmitXmlDeclaration(boolean value) {
        checkNotReadOnly("OmitXmlDeclaration");
        omitXmlDeclaration = value;
    }

    public int getNewLineHandling() {
        return newLineHandling;
    }

    public void setNewLineHandling(int value) {
        checkNotReadOnly("NewLineHandling");
        // Only 0, 1 and 2 are accepted; e.g. 3 throws ArgumentOutOfRangeException and the old
        // value stays.
        if (value < 0 || value > 2)
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException("value");
        newLineHandling = value;
    }

    public String getNewLineChars() {
        return newLineChars;
    }

    public void setNewLineChars(String value) {
        checkNotReadOnly("NewLineChars");
        // Null is refused, but an empty string is accepted.
        if (value == null)
            throw new ArgumentNullException("value");
        newLineChars = value;
    }

    public boolean getIndent() {
        return indentState == 1;
    }

    public void setIndent(boolean value) {
        checkNotReadOnly("Indent");
        indentState = value ? 1 : 0;
    }

    public int getIndentState() {
        return indentState;
    }

    public String getIndentChars() {
        return indentChars;
    }

    public void setIndentChars(String value) {
        checkNotReadOnly("IndentChars");
        if (value == null)
            throw new ArgumentNullException("value");
        indentChars = value;
    }

    public boolean getCloseOutput() {
        return closeOutput;
    }

    public void setCloseOutput(boolean value) {
        checkNotReadOnly("CloseOutput");
        closeOutput = value;
    }

    public boolean getCheckCharacters() {
        return checkCharacters;
    }

    public void setCheckCharacters(boolean value) {
        checkNotReadOnly("CheckCharacters");
        checkCharacters = value;
    }

    public boolean getDetectIndention() {
        return detectIndention;
    }

    public void setDetectIndention(boolean value) {
        checkNotReadOnly("DetectIndention");
        detectIndention = value;
    }

    public int getOutputMethod() {
        return outputMethod;
    }

    public void setOutputMethod(int value) {
        checkNotReadOnly("OutputMethod");
        outputMethod = value;
    }

    /**
     * Each setter calls this before any other check, so frozen settings report read-only even for
     * an invalid value. The message names the property, e.g. 'WriterSettings.Indent'.
     */
    private void checkNotReadOnly(String propertyName) {
        if (readOnly)
            throw new XmlException("The 'WriterSettings." + propertyName + "' property is read only and cannot be set.");
    }
}
