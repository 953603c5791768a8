/*
 * Keeps two static maps keyed by RendererHolder, both guarded by one shared lock: one marks
 * holders with an installed renderer, the other lists the Disposable2 objects attached to each
 * holder. Calling attach with a non-null object installs a DirectRenderer on the holder and
 * records the object if it is disposable. Calling attach with null removes both map entries,
 * clears the holder's renderer and updates its document. It then disposes the detached objects
 * after the lock is released, so dispose calls run without holding the lock.
 */
package com.aspose.nodejs.barcode.internal.imageutils;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.DirectRenderer;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RendererHolder;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

public class ObjectDisposer
{
    private static final ActiveSet<Object, Object> refCounts = new ActiveSet<>();
    private static final ActiveSet<Object, ObjectList<Object>> attachments = new ActiveSet<>();
    private static final Object lock = new Object();

	public static void attach(RendererHolder holder, Object obj)
	{
        ObjectList<ObjectList<Object>> d = new ObjectList<>();
		synchronized (lock)
		{
			if (obj == null)
			{
				if (attachments.containsKey(holder))
				{
					// The holder's list is moved into a local batch before its map entry is
					// removed, so its items can still be disposed once the entry is gone.
					d.add3(attachments.get(holder));
					attachments.remove(holder);
				}
				refCounts.remove(holder);
				holder.setRenderer(null);
				holder.getDocument().update();
			}
			else
			{
				registerDisposable(holder, obj);
			}
		}

		// detached objects are disposed outside the lock
		Iterator iterator = d.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				Iterator inner = ((ObjectList) iterator.next()).getEnumerator();
				try
				{
					while (inner.hasNext())
					{
						((Disposable2) inner.next()).dispose();
					}
				}
				finally
				{
					if (TypeUtil.isIteratorOf(inner, Disposable2.class))
					{
						((Disposable2) inner).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isIteratorOf(iterator, Disposable2.class))
			{
				((Disposable2) iterator).dispose();
			}
		}
	}

	private static void registerDisposable(RendererHolder holder, Object obj)
	{
		RasterImage2 document = holder.getDocument();
		// obj must be a RowRenderer, otherwise this cast throws ClassCastException before either
		// map is changed.
		DirectRenderer renderer = new DirectRenderer(document, (RowRenderer)obj);
		refCounts.put(holder, holder);
		holder.setRenderer(renderer);

		Disposable2 disposable = TypeUtil.as(obj, Disposable2.class);
		if (disposable != null)
		{
			ObjectList<Object> itemList;
			if (attachments.containsKey(holder))
			{
				itemList = attachments.get(holder);
			}
			else
			{
				itemList = new ObjectList<Object>();
				attachments.put(holder, itemList);
			}
			// Attaching the same disposable again to a holder does not add a second entry, so
			// detaching disposes it once.
			if (!itemList.contains2(disposable))
			{
				itemList.add3(disposable);
			}
		}
	}
}
