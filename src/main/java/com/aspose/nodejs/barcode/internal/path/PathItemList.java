/*
 * Wraps a LinkedList of PathItem objects as a double-ended path. It supports bulk prepend and
 * append and can rebuild the path in reverse order.
 */
package com.aspose.nodejs.barcode.internal.path;

import java.util.Iterator;
import java.util.LinkedList;

public class PathItemList {
	private LinkedList<PathItem> items;

	public PathItemList() {
		this.items = new LinkedList<PathItem>();
	}

	public PathItemList(PathItemList other) {
		// The new list shares the other list's LinkedList, so any change made through either
		// object shows in both.
		this.items = other.items;
	}
	
	public int size() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}

	public PathItem getFirst() {
		return items.getFirst();
	}

	public PathItem getLast() {
		return items.getLast();
	}

	public void addFirst(PathItem e) {
		items.addFirst(e);
	}

	public void addAllFirst(PathItemList e) {
		// Walking the source backwards while prepending keeps its original order ahead of the
		// existing items.
		for (Iterator<PathItem> iter = e.items.descendingIterator(); iter.hasNext();) {
			PathItem item = iter.next();
			addFirst(item);
		}
	}

	public void addLast(PathItem e) {
		items.addLast(e);
	}

	public void addAllLast(PathItemList e) {
		for (PathItem item : e.items) {
			addLast(item);
		}
	}

	public PathItem removeFirst() {
		return items.removeFirst();
	}

	public PathItem removeLast() {
		return items.removeLast();
	}

	public Iterator<PathItem> iterator() {
		return items.iterator();
	}

	public Iterator<PathItem> descendingIterator() {
		return items.descendingIterator();
	}

	// Builds the same path traversed in the opposite direction.
	public PathItemList reversed() {
		// Each segment is rewritten to end at the previous current point and prepended, then a
		// move to the final point is put in front. For example, M(0,0) L(1,0) L(1,1) becomes
		// M(1,1) L(1,0) L(0,0). Cubic control points swap order, and CLOSE items are not carried
		// over.
		PathItemList result = new PathItemList();
		float x = 0, y = 0;
		for(PathItem pi: items) {
			float coords[] = pi.getCoords();
			switch (pi.getType()) {
			case PathItem.MOVE:
				// A move only updates the current point and adds no item.
				x = coords[0]; 
				y = coords[1];
				break;
			case PathItem.LINE:
				result.addFirst(PathItem.lineTo(x, y));
				x = coords[0]; 
				y = coords[1];
				break;				
			case PathItem.QUAD:
				result.addFirst(PathItem.quadTo(coords[0], coords[1], x, y));
				x = coords[2]; 
				y = coords[3];				
				break;
			case PathItem.CUBIC:
				result.addFirst(PathItem.cubicTo(coords[2], coords[3], coords[0], coords[1], x, y));
				x = coords[4]; 
				y = coords[5];				
			default:
				break;
			}
			
		}
		result.addFirst(PathItem.moveTo(x, y));
		return result;
	}
}
