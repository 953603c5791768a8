/*
 * List of schema components that can report changes to an owning component. When an owner was
 * given, inserts, removals, replacements and clears are forwarded to the owner's hooks. Reads,
 * iteration and enumeration all go through itemAt and ItemIterator, so items come back as
 * SchemaComponent.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class SchemaItemList extends com.aspose.nodejs.barcode.internal.collections.CollectionBase {

    /**
     * Null for lists made with the no-argument constructor, and such lists raise no notifications.
     */
    private SchemaComponent owner;

    public SchemaItemList() {
    }

    public SchemaItemList(SchemaComponent schemaComponent) {
        owner = schemaComponent;
    }

    public SchemaComponent itemAt(int index) {
        return (SchemaComponent) getStore().getItem(index);
    }

    public void setItemAt(int index, SchemaComponent value) {
        getStore().setItem(index, value);
    }

    public final ItemIterator createIterator() {
        return new ItemIterator(getStore().getEnumerator());
    }

    public final int indexOfItem(SchemaComponent value) {
        return getStore().addItem(value);
    }

    public final void insertAt(int index, SchemaComponent value) {
        getStore().insert(index, value);
    }

    public final int findIndex(SchemaComponent value) {
        return getStore().indexOf(value);
    }

    public final boolean containsItem(SchemaComponent value) {
        return getStore().contains(value);
    }

    public final void removeItem(SchemaComponent value) {
        getStore().removeItem(value);
    }

    public final void addAllItems(SchemaComponent[] array, int index) {
        // Hands the array, wrapped as a SystemArray, and the start index to the base class copyTo.
        super.copyTo(com.aspose.nodejs.barcode.internal.math.SystemArray.wrap((Object) array), index);
    }

    @Override
    protected void onInserting(int sender, Object value) {
        if (owner != null) {
            // call owner notification
            owner.onInsert(this, value);
        }

    }

    @Override
    protected void onSetting(int sender, Object value, Object newValue) {
        if (owner != null) {
            // call owner notification
            owner.onRemove(this, value);
            // A replacement is reported as removal of the old item, then insertion of the new one,
            // so owners need only the two hooks.
            owner.onInsert(this, newValue);
        }

    }

    @Override
    protected void onClearing() {
        if (owner != null) {
            // call owner notification
            owner.onClear(this);
        }

    }

    @Override
    protected void onRemoving(int sender, Object value) {
        if (owner != null) {
            // call owner notification
            owner.onRemove(this, value);
        }

    }

    public final SchemaItemList deepCopy() {
        // The copy is built without an owner, so filling it fires no hooks on this list's owner.
        SchemaItemList list = new SchemaItemList();

        list.addAllFrom(this);
        return list;
    }

    private void addAllFrom(SchemaItemList source) {
        getStore().insertRange(0, source);
    }

    @Override
    public Object get(int index) {
        return itemAt(index);
    }

    @Override
    public com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator getEnumerator() {
        // Both enumeration paths return a fresh ItemIterator over the store.
        return createIterator();
    }

    @Override
    public java.util.Iterator iterator() {
        return createIterator();
    }
}
