/*
 * Spatial lookup of candidates by their quad position. Each candidate is wrapped in a Node holding
 * its bounding Rect. The nodes go into a SpatialIndex created on the first add and extended on
 * later adds. Queries take the index's rectangle hits, then keep only quads passing a finer
 * GeometryUtils test.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.spatial.Bounded;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class ItemIndex<T extends Candidate>
{
	protected class Node implements Bounded
	{
		public final T candidate;
		public final Rect m_value = new Rect();

		public Node(T candidate)
		{
			this.candidate = candidate;
			// The bounds are captured once here; moving the candidate later does not update its
			// place in the index.
			this.candidate.getPosition().toPolygon().copyTo(this.m_value);
		}

		@Override
		public Rect getBounds()
		{
			return m_value;
		}
	}

	protected SpatialIndex<ItemIndex<T>.Node> m_nodes = null;

	protected List<ItemIndex<T>.Node> toNodes(T[] items)
	{
		List<ItemIndex<T>.Node> nodes = new ArrayList<ItemIndex<T>.Node>();
		for (T item : items)
		{
			nodes.add(new Node(item));
		}
		return nodes;
	}

	protected List<ItemIndex<T>.Node> toNodes(Object[] items)
	{
		List<ItemIndex<T>.Node> nodes = new ArrayList<ItemIndex<T>.Node>();
		for (Object item : items)
		{
			nodes.add(new Node(((T)item)));
		}
		return nodes;
	}

	public List<T> findItems(IntQuad position)
	{
		if (null == m_nodes)
		{
			// Nothing has been added yet, so there is nothing to search.
			return new ArrayList<T>();
		}

		Rect polygon = position.toPolygon().copy();

		List<ItemIndex<T>.Node> nodes = m_nodes.query(polygon, 1);

		List<T> items = new ArrayList<T>();

		for (ItemIndex<T>.Node node : nodes)
		{
			// Rectangle hits are rechecked with quadsIntersect at threshold 0.5, dropping quads
			// whose boxes touch but whose shapes fail that test.
			if (GeometryUtils.quadsIntersect(position, node.candidate.getPosition(), 0.5))
			{
				items.add(node.candidate);
			}
		}

		return items;
	}

	public List<T> findItemsAt(Point2 location)
	{
		// Probes with a one-pixel square at location, then keeps only quads that contain the point
		// itself.
		List<T> items = findItems(new IntQuad(location, new Point2(location.getX()+1, location.getY()), new Point2(location.getX() + 1, location.getY() + 1), new Point2(location.getX(), location.getY() + 1)));

		List<T> results = new ArrayList<T>();

		for (T match : items)
		{
			if (GeometryUtils.quadContainsPoint(match.getPosition(), location))
			{
				results.add(match);
			}
		}

		return results;
	}

	public List<T> findItemsFor(T item)
	{
		return findItems(item.getPosition());
	}

	public void clear()
	{
		if (null != m_nodes)
		{
			// The index object is kept, so later adds go through insertAll rather than building a
			// new one.
			m_nodes.clear();
		}
	}

	public void addAll(List<T> items)
	{
		// toArray yields Object[], so this routes to the overload that casts each element to T.
		addItems(items.toArray());
	}

	public void addItems(T[] items)
	{
		List<ItemIndex<T>.Node> nodes = toNodes(items);
		if (null == m_nodes)
		{
			m_nodes = new SpatialIndex<ItemIndex<T>.Node>(nodes);
		}
		else
		{
			m_nodes.insertAll(nodes);
		}
	}

	public void addItems(Object[] items)
	{
		List<ItemIndex<T>.Node> nodes = toNodes(items);
		if (null == m_nodes)
		{
			m_nodes = new SpatialIndex<ItemIndex<T>.Node>(nodes);
		}
		else
		{
			m_nodes.insertAll(nodes);
		}
	}

	public ItemIndex(List<T> items)
	{
		addAll(items);
	}

	public ItemIndex(T[] items)
	{
		addItems(items);
	}

	public ItemIndex()
	{
	}
}
