/*
 * Attachment list that checks its disposed state, and nullness where an item is stored, on every
 * change, and that disposes all of its attachments once when frozen. The untyped insert and
 * setItemAt overrides cast to MessageAttachment and delegate to the typed methods, so items added
 * through the ListWrapper API pass the same checks.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.objectmodel.ListWrapper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

import java.util.Iterator;

/**
 * List of MessageAttachment that owns its items. After freeze, every mutating call throws
 * ObjectDisposedException.
 */
public final class MailMessageCollection extends ListWrapper implements Disposable2 {
    private boolean disposed;

    /**
     * Package-private, so only classes in this package, such as MailMessage, create these lists.
     */
    MailMessageCollection() {
    }

    public void freeze() {
        // The disposed flag makes a second freeze skip the disposal loop and only call
        // MemoryHelper.release again.
        if (!this.disposed) {
            Iterator<Object> it = itemIterator();
            while (it.hasNext()) {
                ((MessageAttachment) it.next()).dispose();
            }
            // Items are disposed before the list is cleared, while the iterator can still reach
            // them.
            super.clear();
            this.disposed = true;
        }
        MemoryHelper.release(this);
    }

    protected void getFileName() {
        if (this.disposed) {
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getName());
        }
        // Unlike freeze, this empties the list without disposing the removed attachments.
        super.clear();
    }

    public void insertItem(int i, MessageAttachment attachment) {
        if (this.disposed) {
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getName());
        } else if (attachment == null) {
            throw new ArgumentNullException("item");
        } else {
            super.insert(i, attachment);
        }
    }

    protected void removeItemAt(int i) {
        if (this.disposed) {
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getName());
        }
        super.removeAt(i);
    }

    protected void setItem(int i, MessageAttachment attachment) {
        if (this.disposed) {
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getName());
        } else if (attachment == null) {
            throw new ArgumentNullException("item");
        } else {
            super.setItemAt(i, attachment);
        }
    }

    @Override
    protected void setItemAt(int i, Object o) {
        // An argument that is not a MessageAttachment fails the cast with ClassCastException
        // before the disposed or null checks run.
        setItem(i, (MessageAttachment) o);
    }

    @Override
    public void insert(int i, Object o) {
        insertItem(i, (MessageAttachment) o);
    }
}
