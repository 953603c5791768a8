/*
 * Keeps a SchemaCollection's errorHandler in step with its validationEventHandlers list:
 * construction creates the collection's dispatching handler, and additions and removals are
 * mirrored onto errorHandler.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

class SchemaCollectionItemList extends SyncItemList
{
	final SchemaCollection collection;
	
	SchemaCollectionItemList(SchemaCollection coll)
	{
		collection = coll;
		collection.handlerChain = new SchemaCollectionHandler(this);
	}
	
	public void handleAdded(ValidationHandler seh)
	{
		if (seh != null)
		{
			// The dispatcher is installed lazily on the first non-null addition, unless an error
			// handler was already set.
			if (collection.errorHandler == null)
			{
				collection.errorHandler = collection.handlerChain;
			}
			
			collection.errorHandler.add(seh);
		}
	}
	
	public void handleRemoved(ValidationHandler seh)
	{
		collection.errorHandler.remove(seh);
	}
	
	@Override
	public void itemAdded(AbstractType obj)
	{
		handleAdded((ValidationHandler)obj);
	}
	
	@Override
	public void itemRemoved(AbstractType obj)
	{
		handleRemoved((ValidationHandler)obj);
	}
}
