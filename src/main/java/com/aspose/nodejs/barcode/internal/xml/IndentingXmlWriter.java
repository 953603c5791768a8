/*
 * Pretty-prints XML by writing a line break and depth-based indentation before start tags, end
 * tags, comments, processing instructions and element strings. The contentWritten flag turns
 * indentation off once text-like output appears in the current element, so no whitespace is
 * inserted into mixed content. writeStartElement pushes the flag onto stateStack and the matching
 * end call pops it back, so start and end calls must stay paired. The depth counter, raised on
 * start and lowered on end, sets how many indent strings writeIndent emits.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

/**
 A writer that indents nested elements and tracks whether content
 was written in the current tag.
 */
public class IndentingXmlWriter extends XmlTextWriter {
    /**

     Current depth
     */
    protected int depth;
    /**

     Whether or not Xml is indented
     */
    protected boolean indentEnabled;
    /**

     String used for one level of indentation
     */
    protected String indentString;
    /**

     True if content was written.
     */
    protected boolean contentWritten;
    /**
     * Stack of contentWritten values, one per open element, saved in writeStartElement and
     * restored in writeEndElement or writeFullEndElement.
     */
    private SegmentPair stateStack;
    /**
     * Set through setLineMode; a value of 2 makes writeEndTag clear contentWritten at depth 1
     * instead of restoring it from the stack.
     */
    protected int lineMode = 0;

    public IndentingXmlWriter(ColorProfile stream, WriterSettings settings)

    {
        super(stream, settings);
        // The indent string, indent switch, depth and stack are read or created here, after the
        // base writer has been initialised with the same settings.
        applySettings(settings);
    }

    @Override
    public WriterSettings getSettings() {
        WriterSettings writerSettings = super.getSettings();
        // The settings from the base class are unlocked only long enough to overwrite CloseOutput,
        // IndentChars and Indent with this writer's values, then locked again before they are
        // returned.
        writerSettings.setReadOnly(false);
        writerSettings.setCloseOutput(true);
        writerSettings.setIndentChars(indentString);
        writerSettings.setIndent(indentEnabled);
        writerSettings.setReadOnly(true);

        return writerSettings;
    }

    @Override
    public void writeElementString(String prefix, String localName, String ns, String attrValue) {
        // No indent is written while the element already holds text, since added whitespace would
        // become part of it, nor while the writer is still in startState, so the document does not
        // begin with a blank line.
        if (!contentWritten && state != startState) {
            writeIndent();
        }

        super.writeElementString(prefix, localName, ns, attrValue);
    }

    /**

     Writes out the specified start tag, tracking the depth and
     remembering whether content was written in the enclosing tag.

     @param prefix
     the namespace prefix of the element
     @param localName
     the local name of the element
     @param ns
     the namespace of the element.
     */
    @Override
    public void writeStartElement(String prefix, String localName, String ns) {
        if (!contentWritten && state != startState) {
            writeIndent();
        }

        // The indent is written before depth grows, so a tag lines up with its parent's children.
        // For example, the root starts at depth 0 with no indent and raises depth to 1, and its
        // first child gets a line break plus one indent string, then raises depth to 2.
        depth++;
        // contentWritten is saved but not cleared, so descendants of an element that already holds
        // text also stay unindented until the matching end restores the saved value.
        stateStack.push(contentWritten);

        super.writeStartElement(prefix, localName, ns);
    }

    @Override
    public void writeEndTag() {
        if (depth == 1 && lineMode == 2) {
            contentWritten = false;
        } else {
            // peek rather than pop: the saved value stays on the stack for the later
            // writeEndElement or writeFullEndElement call.
            contentWritten = stateStack.peek();
        }
        super.writeEndTag();
    }

    @Override
    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
    }

    @Override
    public void writeEndElement(String localName, String ns, String attrValue) {
        // Depth is lowered before indenting so the end tag lines up with its start tag, and end
        // tags need lastState to differ from state on top of the start-tag checks.
        depth--;

        if (!contentWritten && lastState != state && state != startState) {
            writeIndent();
        }
        // Pops the value pushed by the matching writeStartElement, restoring the flag of the
        // enclosing element.
        contentWritten = stateStack.pop();

        super.writeEndElement(localName, ns, attrValue);
    }

    @Override
    public void writeFullEndElement(String localName, String ns, String attrValue) {
        depth--;

        if (!contentWritten && lastState != state && state != startState) {
            writeIndent();
        }
        contentWritten = stateStack.pop();

        super.writeFullEndElement(localName, ns, attrValue);
    }


    @Override
    public void writeDocType(String prefix, String localName, String text) {
        // A doctype is indented whenever indentation is on, without the content or start-state
        // checks used for tags.
        if (indentEnabled) {
            writeIndent();
        }

        super.writeDocType(prefix, localName, text);
    }


    @Override
    public void writeCData(String text) {
        // CDATA, entity and character references, whitespace, characters, raw text and base64 all
        // mark the current element as holding content, which stops indentation inside it.
        contentWritten = true;
        super.writeCData(text);
    }

    @Override
    public void writeComment(String text) {
        if (!contentWritten && state != startState) {
            writeIndent();
        }

        super.writeComment(text);
    }


    @Override
    public void writeProcessingInstruction(String localName, String attrValue) {
        if (!contentWritten && state != startState) {
            writeIndent();
        }
        super.writeProcessingInstruction(localName, attrValue);
    }

    @Override
    public void writeEntityRef(String text) {
        contentWritten = true;
        super.writeEntityRef(text);
    }

    @Override
    public void writeCharEntity(char buffer) {
        contentWritten = true;
        super.writeCharEntity(buffer);
    }

    @Override
    public void writeSurrogateCharEntity(char ch1, char ch2) {
        contentWritten = true;
        super.writeSurrogateCharEntity(ch1, ch2);
    }

    @Override
    public void writeWhitespace(String ws) {
        contentWritten = true;
        super.writeWhitespace(ws);
    }

    @Override
    public void writeChars(char[] charArray, int index, int count) {
        contentWritten = true;
        super.writeChars(charArray, index, count);
    }


    @Override
    public void writeString(String text) {
        contentWritten = true;
        super.writeString(text);
    }

    @Override
    public void writeRawChars(char[] buffer, int index, int count) {
        contentWritten = true;
        super.writeRawChars(buffer, index, count);
    }

    @Override
    public void writeRaw(String data) {
        contentWritten = true;
        super.writeRaw(data);
    }


    @Override
    public void writeBase64(byte[] buffer, int index, int count) {
        contentWritten = true;
        super.writeBase64(buffer, index, count);
    }


    /**
     * Called once from the constructor; depth and stateStack start empty, so the writer must not
     * be reused across documents through another path.
     */
    private void applySettings(WriterSettings settings) {
        depth = 0;
        indentString = settings.getIndentChars();
        indentEnabled = settings.getIndent();
        stateStack = new SegmentPair();
        // With indentation on, both IndentChars and NewLineChars are recorded with true. With it
        // off, IndentChars is recorded with false, and NewLineChars only when newLineHandling is
        // not 0.
        if (trackSettings) {
            if (indentEnabled) {
                super.recordSetting(indentString, "IndentChars", true);
                super.recordSetting(newLineChars, "NewLineChars", true);
            } else {
                super.recordSetting(indentString, "IndentChars", false);
                if (newLineHandling != 0) {
                    super.recordSetting(newLineChars, "NewLineChars", false);
                }
            }
        }
    }

    // Writes a line break followed by one indent string per level of depth.
    private void writeIndent() {
        appendRaw(newLineChars);

        // For example, with depth 2 and an indent string of two spaces, this emits the newline
        // characters followed by four spaces; at depth 0 only the newline is written.
        int indentNum = depth;
        for (; indentNum > 0; indentNum--) {
            appendRaw(indentString);
        }
    }
}
