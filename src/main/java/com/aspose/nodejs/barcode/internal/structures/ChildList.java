package com.aspose.nodejs.barcode.internal.structures;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.objectmodel.ListWrapper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;

import java.util.Iterator;

/**
 * Keeps parent links consistent: a node may sit in only one child list, and its parent is set on
 * insert and cleared on removal.
 */
class ChildList<T> extends ListWrapper {
    /**
     * Gets the owner of the collection of its elements.
     */
    private TreeNode<T> owner = null;

    public TreeNode<T> getOwner() {
        return owner;
    }

    /**
     * Initializes a new instance of the ChildList class.
     *
     * @param owner The owner of the collection.
     */
    public ChildList(TreeNode<T> owner) {
        if (owner == null) {
            throw new ArgumentNullException("owner");
        }
        this.owner = owner;
    }

    /**
     * Attaches the collection to an item.
     * <p>
     * Sets the Parent property of the item to the owner of the collection.
     *
     * @param item The item to attach the collection to.
     */
    private void attachToOwner(TreeNode<T> item) {
        if (item == null) {
            throw new ArgumentNullException("item");
        }
        item.setParent(getOwner());
    }

    /**
     * Detaches the collection from an item.
     * <p>
     * Sets the Parent of the item to null.
     *
     * @param item The item from which the collection is to be detached.
     */
    private void detachFromOwner(TreeNode<T> item) {
        if (item == null) {
            throw new ArgumentNullException("item");
        }
        // The parent is cleared after this check on the owner.
        TraceLog.assertTrueWithMessage(item.getParent() == this.getOwner(), "item.Parent == Owner");
        item.setParent((TreeNode<T>) null);
    }

    /**
     * Checks that an item is not already attached to a collection.
     *
     * @param item The item to check.
     */
    private void checkNotAttached(TreeNode<T> item) {
        if (item == null) {
            throw new ArgumentNullException("item");
        }
        if (item.getParent() != null) {
            throw new InvalidOperationException("item.Parent != null");
        }
    }

    /**
     * Inserts an item into the collection at the specified index.
     *
     * @param index The index at which the item is to be inserted.
     * @param item The item to insert into the collection.
     */
    public void insertItem(final int index, final TreeNode<T> item) {
        // Checked before inserting, so a node already in another tree is rejected and the list
        // stays unchanged.
        checkNotAttached(item);
        super.insert(index, item);
        // The parent is set only after the insert has succeeded, so a failed insert leaves the
        // node unattached.
        attachToOwner(item);
    }

    /**
     * Replaces an item in the collection at the specified index.
     *
     * @param index The index at which to replace the item.
     * @param item The value used to replace the existing item.
     */
    protected void replaceItem(final int index, final TreeNode<T> item) {
        // The new item is checked before the old one is detached, so a rejected replacement leaves
        // the old child attached.
        checkNotAttached(item);
        detachFromOwner((TreeNode<T>) get2(index));
        super.setItemAt(index, (Object) item);
        attachToOwner(item);
    }

    /**
     * Removes an item from the collection at the specified index.
     *
     * @param index The zero-based index of the item to be removed.
     */
    protected void removeItemAt(final int index) {
        // Detaches before removing, while get2 can still reach the item at this index.
        detachFromOwner((TreeNode<T>) get2(index));
        super.removeAt(index);
    }

    /**
     * Removes all items from the collection.
     */
    protected void clearItems() {
        // Every child is detached before the wrapped list is cleared. Once it is cleared, the
        // nodes can no longer be reached to reset their parents.
        Iterator iterator = getInner().iterator();
        while (iterator.hasNext()) {
            detachFromOwner((TreeNode<T>) iterator.next());
        }
        super.clear();
    }

    @Override
    protected void setItemAt(final int index, final Object item) {
        // Sends indexed sets and inserts through the attach checks, so these paths keep the parent
        // links too.
        replaceItem(index, (TreeNode<T>) item);
    }

    @Override
    public void insert(int index, Object item) {
        insertItem(index, (TreeNode<T>) item);
    }
}
