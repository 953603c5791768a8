package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;

/**
 * The constructor already impersonates. close, dispose or revert switch the thread back to the
 * token captured at construction.
 */
public class TokenImpersonation implements Disposable2 {
    private LongKey originalToken;
    private boolean reverted;

    /**
     * Only available to the UserIdentity class; it impersonates
     * the given token in the constructor.
     */
    TokenImpersonation(LongKey token) {
        // Duplicated before impersonating, so a copy of the original token exists for revert to
        // restore.
        originalToken = duplicateToken(token);
        boolean worked = impersonateLoggedOnUser(token);
        // if we couldn't impersonate, throw an exception
        if (!worked) {
            // The object is never returned when this throws, so the caller has nothing to revert.
            throw new SecurityException("Couldn't impersonate token.");
        }
        reverted = false;
    }

    /**
     * Reverts to the original user immediately.
     */
    public void close() {
        // The reverted flag makes close and dispose no-ops after the first revert. A direct second
        // revert() is not guarded.
        if (!reverted)
            this.revert();
    }

    public void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (!reverted)
            this.revert();

        if (disposing) {
            MemoryHelper.release(this);
        }
    }

    /*
     * On disposal of this object, we don't want the
     * impersonation to last any longer.
     */
    public void revert() {
        // throw if we tried to impersonate but couldn't,
        if (!isImpersonating()) {
            // The original token is restored even on this failure path, so the thread is not left
            // impersonating.
            setThreadToken(originalToken);
            throw new SecurityException("Couldn't switch back to original token.");
        }

        // switch the thread back to its original token
        setThreadToken(originalToken);
        reverted = true;

        MemoryHelper.release(this);
    }

    private static boolean setThreadToken(LongKey hToken) {
        throw new NotImplementedException();
    }

    private static LongKey duplicateToken(LongKey token) {
        throw new NotImplementedException();
    }

    private static boolean impersonateLoggedOnUser(LongKey token) {
        throw new NotImplementedException();
    }

    private static boolean isImpersonating() {
        throw new NotImplementedException();
    }
}
