/*
 * Holds FileAttachment items in a list that can be sealed once: seal() seals every held item,
 * empties the list and sets frozen, after which the guarded mutators throw
 * ObjectDisposedException. The insert and setItemAt overrides send the base list's generic entry
 * points through the typed methods, so the frozen check, the null check and the FileAttachment
 * cast apply to them as well.
 */
package com.aspose.nodejs.barcode.internal.mail;

import com.aspose.nodejs.barcode.internal.objectmodel.ListWrapper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

import java.util.Iterator;

public final class AlternateViewCollection extends ListWrapper implements Disposable
{
	/**
	 * Set only by seal() and never cleared, so a sealed collection stays closed for the rest of
	 * its life.
	 */
	private boolean frozen;
	
	AlternateViewCollection()
	{
	}
	
	/**
	 * A second call skips the item loop because frozen is already true, but it still reaches the
	 * release call.
	 */
	public void seal()
	{
		if (!frozen)
		{
			Iterator itr = getTypedEnumerator();
			while (itr.hasNext())
			{
				((FileAttachment)itr.next()).seal();
			}
			// The list is emptied only after every item has been sealed, so no item leaves it
			// unsealed.
			super.clear();
			frozen = true;
		}
		MemoryHelper.release(this);
	}
	
	protected void getFileName()
	{
		if (frozen)
			throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getFullName());
		super.clear();
	}
	
	public void insertItem(int index, FileAttachment value)
	{
		if (frozen)
			throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getFullName());
		if (value == null)
			throw new ArgumentNullException("item");
		// Calls the base insert directly; calling this.insert would re-enter the override below
		// and recurse without end.
		super.insert(index, value);
	}
	
	protected void removeItem(int index)
	{
		if (frozen)
			throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getFullName());
		super.removeAt(index);
	}
	
	protected void setItem(int index, FileAttachment value)
	{
		if (frozen)
			throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getFullName());
		if (value == null)
			throw new ArgumentNullException("item");
		super.setItemAt(index, value);
	}

    @Override
    protected void setItemAt(int item, Object value)
    {
        setItem(item, (FileAttachment)value);
    }

    @Override
    public void insert(int index, Object value)
    {
        insertItem(index, (FileAttachment)value);
    }
}
