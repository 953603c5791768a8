/*
 * Exposes one TextCore through the TextStreamBase, TextPosition and OutputState types. Each
 * constructor builds that core from its own arguments and then calls setOwner(this), so the core
 * refers back to its wrapper. Most methods forward straight to the core. The exceptions are
 * getValueOrNull, which turns an empty raw value into null and is reached through lookup and
 * getValue; canSeek, isSeekable and isSingle, which always return true; isFinal, which always
 * returns false; and toText, which asks the core to prepare its text before the inherited toText
 * runs.
 */
package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.collections2.IDictionary;
import com.aspose.nodejs.barcode.internal.objects2.CharStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class TextStream extends TextStreamBase implements TextPosition, com.aspose.nodejs.barcode.internal.xml.OutputState {
    /**
     * Every constructor follows the same two steps: build a TextCore from the given arguments,
     * then register this stream with it as owner.
     */
    protected TextStream() {
        this.core = new TextCore();
        // Must run after the core is created; this is how the core gets its reference back to the
        // stream that wraps it.
        this.core.setOwner(this);
    }

    protected TextStream(StringCodec tc) {
        this.core = new TextCore(tc);
        this.core.setOwner(this);
    }

    public TextStream(ColorProfile tr) {
        this.core = new TextCore(tr);
        this.core.setOwner(this);
    }

    public TextStream(String te, ColorProfile tr) {
        this.core = new TextCore(te, tr);
        this.core.setOwner(this);
    }

    public TextStream(ColorProfile tr, StringCodec tc) {
        this.core = new TextCore(tr, tc);
        this.core.setOwner(this);
    }

    public TextStream(String te, ColorProfile tr, StringCodec tc) {
        this.core = new TextCore(te, tr, tc);
        this.core.setOwner(this);
    }

    public TextStream(CharStream dest) {
        this.core = new TextCore(dest);
        this.core.setOwner(this);
    }

    public TextStream(String te, CharStream dest) {
        this.core = new TextCore(te, dest);
        this.core.setOwner(this);
    }

    public TextStream(CharStream dest, StringCodec tc) {
        this.core = new TextCore(dest, tc);
        this.core.setOwner(this);
    }

    public TextStream(String te, CharStream dest, StringCodec tc) {
        this.core = new TextCore(te, dest, tc);
        this.core.setOwner(this);
    }

    /**
     * Hands the ColorProfile source to the core together with a limit and a ReadMode; neither
     * value is checked here.
     */
    public TextStream(ColorProfile tr, int limit, ReadMode mode) {
        this.core = new TextCore(tr, limit, mode);
        this.core.setOwner(this);
    }

    public TextStream(String te, int limit, ReadMode mode) {
        this.core = new TextCore(te, limit, mode);
        this.core.setOwner(this);
    }

    /**
     * The only constructor that creates its own codec: a lone string gets a new
     * DefaultStringCodec, while the two-argument form below uses the caller's codec.
     */
    public TextStream(String te) {
        this.core = new TextCore(te, new DefaultStringCodec());
        this.core.setOwner(this);
    }

    public TextStream(String te, StringCodec tc) {
        this.core = new TextCore(te, tc);
        this.core.setOwner(this);
    }

    @Override
    public int getMode() {
        return this.core.getMode();
    }

    @Override
    public String getName() {
        return this.core.getName();
    }

    @Override
    public String getText() {
        return this.core.getText();
    }

    @Override
    public String getEncoding() {
        return this.core.getEncoding();
    }

    @Override
    public String getFormat() {
        return this.core.getFormat();
    }

    @Override
    public boolean isEmpty() {
        return this.core.isEmpty();
    }

    @Override
    public String getLabel() {
        return this.core.getLabel();
    }

    @Override
    public int getOffset() {
        return this.core.getOffset();
    }

    @Override
    public String getTitle() {
        return this.core.getTitle();
    }

    @Override
    public boolean isClosed() {
        return this.core.isClosed();
    }

    @Override
    public boolean isReadable() {
        return this.core.isReadable();
    }

    @Override
    public char readChar() {
        return this.core.readChar();
    }

    @Override
    public int getLimit() {
        return this.core.getLimit();
    }

    @Override
    public String getSource() {
        return this.core.getSource();
    }

    @Override
    public int getCapacity() {
        return this.core.getCapacity();
    }

    @Override
    public String lookupValue(String key) {
        return this.core.lookupValue(key);
    }

    @Override
    public String putValue(String key, String value) {
        return this.core.putValue(key, value);
    }

    @Override
    public String getItem(int index) {
        return this.core.getItem(index);
    }

    @Override
    public boolean hasKey(String key) {
        return this.core.hasKey(key);
    }

    @Override
    public boolean matchesValue(String key, String value) {
        return this.core.matchesValue(key, value);
    }

    @Override
    public void setPosition(int position) {
        this.core.setPosition(position);
    }

    @Override
    public boolean isBusy() {
        return this.core.isBusy();
    }

    @Override
    public boolean isFlushed() {
        return this.core.isFlushed();
    }

    @Override
    public boolean isOpen() {
        return this.core.isOpen();
    }

    @Override
    public boolean isMarked() {
        return this.core.isMarked();
    }

    @Override
    public boolean isValid() {
        return this.core.isValid();
    }

    @Override
    public boolean isDirty() {
        return this.core.isDirty();
    }

    @Override
    public void reset() {
        this.core.reset();
    }

    @Override
    public int available() {
        return this.core.available();
    }

    @Override
    public void flushBuffer() {
        this.core.flushBuffer();
    }

    @Override
    public StringCodec getOptions() {
        return this.core.getOptions();
    }

    /**
     * Reads the raw value from the core and folds an empty string into null, so callers see one
     * absent case: raw "" gives null, raw null gives null, raw "abc" gives "abc".
     */
    @Override
    public String getValueOrNull(String key) {
        String value = this.core.getRawValue(key);
        return value != null && value.length() == 0 ? null : value;
    }

    /**
     * Routes through getValue, which calls getValueOrNull, so lookup follows the same
     * empty-to-null rule.
     */
    @Override
    public String lookup(String key) {
        return getValue(key);
    }

    public String getValue(String key) {
        return getValueOrNull(key);
    }

    /**
     * Constant true, independent of the core's state; isSeekable below returns the same.
     */
    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public void skipBlock() {
        this.core.skipBlock();
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public int readBytes(byte[] buf, int offset, int count) {
        return this.core.readBytes(buf, offset, count);
    }

    @Override
    public int writeBytes(byte[] buf, int offset, int count) {
        return this.core.writeBytes(buf, offset, count);
    }

    @Override
    public int readInto(byte[] buf, int offset, int count) {
        return this.core.readInto(buf, offset, count);
    }

    @Override
    public int writeFrom(byte[] buf, int offset, int count) {
        return this.core.writeFrom(buf, offset, count);
    }

    /**
     * Fixed false here, and isSingle below is fixed true; neither consults the core.
     */
    @Override
    public boolean isFinal() {
        return false;
    }

    /**
     * prepareText runs first so that the inherited toText works on the core after it has prepared
     * its text.
     */
    @Override
    public String toText() {
        this.core.prepareText();
        return super.toText();
    }

    public final boolean isSingle() {
        return true;
    }

    public final int getDepth() {
        return this.core.getDepth();
    }

    public final int getWidth() {
        return this.core.getWidth();
    }

    /**
     * getPairAt and getPair both pass the same index to core.getPair, so the two calls give the
     * same result.
     */
    public final IDictionary<String, String> getPairAt(int index) {
        return this.core.getPair(index);
    }

    public final String getSubstring(String value) {
        return this.core.getSubstring(value);
    }

    public final IDictionary<String, String> getPair(int index) {
        return this.core.getPair(index);
    }

    public final boolean isReady() {
        return this.core.isReady();
    }

    public final void setFlag(boolean value) {
        this.core.setFlag(value);
    }

    public final boolean isReversed() {
        return this.core.isReversed();
    }

    public final void setReversed(boolean value) {
        this.core.setReversed(value);
    }

    public final TextEncoding getTag() {
        return this.core.getTag();
    }

    public final int getTotal() {
        return this.core.getTotal();
    }

    public final void setCount(int count) {
        this.core.setCount(count);
    }

    /**
     * True when the core's count value is zero; the same count is available through getCountValue.
     */
    @Deprecated
    public final boolean isEmptyLegacy() {
        return this.core.getCountValue() == 0;
    }

    /**
     * Maps the flag onto a step value: true sets step 0 and false sets step 2. It uses the same
     * core setter as setStep.
     */
    @Deprecated
    public final void setFlagLegacy(boolean value) {
        this.core.setStep(value ? 0 : 2);
    }

    public final int getCountValue() {
        return this.core.getCountValue();
    }

    public final void setStep(int step) {
        this.core.setStep(step);
    }

    public final int getIndex() {
        return this.core.getIndex();
    }

    public final void setLimitValue(int value) {
        this.core.setLimitValue(value);
    }

    public final void apply(TextToken data) {
        this.core.apply(data);
    }

    public final void finishWriting() {
        this.core.finishWriting();
    }

    public final CharStream getResult() {
        return this.core.getResult();
    }

    /**
     * Char and byte reads and writes pass buffer, offset and count to the core unchanged; no range
     * checks are made at this level.
     */
    public final int readChars(char[] buffer, int offset, int count) {
        return this.core.readChars(buffer, offset, count);
    }

    public final int readSegment(byte[] buffer, int offset, int count) {
        return this.core.readSegment(buffer, offset, count);
    }

    public final int writeSegment(byte[] buffer, int offset, int count) {
        return this.core.writeSegment(buffer, offset, count);
    }

    /**
     * Assigned in each constructor and never reassigned in this class; every forwarding method
     * reads through it.
     */
    private TextCore core;

    /**
     * Returns the shared core itself, not a copy. Anything changed through it is also seen by this
     * stream's forwarding methods.
     */
    public final TextCore getCore() {
        return this.core;
    }

    @Override
    public TextHandler getHandler() {
        return this.core.getHandler();
    }

    public final void setEnabled(boolean value) {
        this.core.setEnabled(value);
    }

    @Override
    public TextRange getInner() {
        return this.core.getInner();
    }
}
