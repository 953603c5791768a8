/*
 * Adapts an existing ColorProfile by forwarding validity, sRGB and gray checks, length and
 * position reads, setLength and commit to the instance held by WrappedColorProfile. It keeps
 * intent and flags as its own fields, which never reach the wrapped profile. Ownership of the
 * wrapped instance is fixed at construction and decides whether disposing the adapter also
 * disposes it. Each forwarding call fetches the instance through getWrapped at call time, so it
 * has to run before the adapter is disposed.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.net.ByteSource;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.security2.Identity;

public class ColorProfileAdapter
        extends WrappedColorProfile {

    /**
     * Kept only on the adapter; it starts at 0, and setIntent never passes it to the wrapped
     * profile.
     */
    private int intent;

    /**
     * Held the same way as intent, as a plain local value that stays 0 until setFlags is called.
     */
    private int flags;

    /**
     * Borrows the profile without owning it, so disposing the adapter leaves the wrapped profile
     * alive.
     */
    public ColorProfileAdapter(ColorProfile wrapped) {
        super(wrapped, false);
    }

    /**
     * With ownWrapped true, dispose(true) on the adapter also disposes the wrapped profile; with
     * false, the caller keeps that duty.
     */
    public ColorProfileAdapter(ColorProfile wrapped, boolean ownWrapped) {
        super(wrapped, ownWrapped);
    }

    /**
     * Validity comes entirely from the wrapped profile, and the adapter adds no check of its own.
     */
    public boolean isValid() {
        return getWrapped().isValid();
    }

    /**
     * The sRGB and gray answers are delegated the same way.
     */
    public boolean isSRgb() {
        return getWrapped().isSRgb();
    }

    public boolean isCmyk() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public boolean isGray() {
        return getWrapped().isGray();
    }

    public int getComponentCount() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public boolean isReadable() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public boolean isWritable() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public boolean isSeekable() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public boolean isPurgeable() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public boolean isSyncable() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * Length and position reads come straight from the wrapped profile, so they also reflect
     * changes made to it directly.
     */
    public long getLength() {
        return getWrapped().getLength();
    }

    public long getPosition() {
        return getWrapped().getPosition();
    }

    /**
     * The new length is applied to the wrapped profile, which is what getLength then reports.
     */
    public void setLength(long value) {
        getWrapped().setLength(value);
    }

    public int getIntent() {
        return intent;
    }

    /**
     * Any int is accepted, with no range check.
     */
    public void setIntent(int value) {
        intent = value;
    }

    public Identity getIdentity() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    public AsyncHandle beginFlush(ResultAction callback, Object message) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public AsyncHandle beginClose(ResultAction callback, Object message) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void flush() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void save(ByteSource source, String createMode) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void saveRange(ByteSource source, String createMode, int createRights, int advanced) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void close() {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void readRange(ByteSource source, int length, int access) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * Disposing the adapter runs the base cleanup, which handles the wrapped profile according
     * to ownWrapped.
     */
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    public void endSave(AsyncHandle result) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public int endRead(AsyncHandle result) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void endFlush(AsyncHandle result) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void endWrite(AsyncHandle result) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * Commit is forwarded as is. After dispose(true), getWrapped returns null, and this and the
     * other forwarding calls throw NullPointerException.
     */
    public void commit() {
        getWrapped().commit();
    }

    public AsyncHandle beginSave(ByteSource source, String cb, ResultAction message, Object createMode) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public AsyncHandle beginSaveRange(ByteSource source, String cb, int message, int createMode, ResultAction rights, Object advanced) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public AsyncHandle beginReadRange(ByteSource source, int length, int length2, ResultAction position, Object access) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public AsyncHandle beginRead(byte[] buffer, int offset, int length, ResultAction callback, Object message) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public AsyncHandle beginWrite(byte[] buffer, int offset, int length, ResultAction callback, Object message) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public int read(byte[] buffer, int offset, int length) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public long seek(long offset, int origin) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void setPosition(long value) {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    public void write(byte[] buffer, int offset, int count) {

        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }
}
