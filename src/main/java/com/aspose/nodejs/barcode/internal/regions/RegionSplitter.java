/*
 * Splits a tile cluster into smaller clusters along gaps in its tiles. The axis is chosen by the
 * cluster's getFirst() value: X columns, Y rows, or one of the diagonal keys y + x and y - x. The
 * two axis modes count tiles per position over the bounding rectangle and cut wherever a count is
 * zero or falls below the peak scaled by ratio. The diagonal modes cut at diagonal offsets that no
 * tile lies on. Each tile then joins the group of the first cut at or beyond its key, and each
 * group that passes the minArea test becomes a copy of the parent; with no cuts, the input cluster
 * itself is the only element returned.
 */
package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

import java.util.Iterator;

/**
 * Holds only the two tuning values; each split call works on the given cluster and keeps no state
 * between calls.
 */
class RegionSplitter {
	
	/**
	 * Strict lower bound that tileCount * width * width must exceed for a split group to be kept.
	 */
	private final int minArea;
	
	/**
	 * Fraction of the histogram peak below which a nonzero bin counts as a gap; the product is
	 * truncated by an int cast, so peak 10 with ratio 0.25 gives a threshold of 2.
	 */
	private final float ratio;
	
	public RegionSplitter(int minArea, float ratio) 
	{
		this.minArea = minArea;
		this.ratio = ratio;
	}
	
	/**
	 * Dispatches on getFirst(): 0 cuts by X, 1 by Y, 2 by the y - x diagonal and 3 by the y + x
	 * diagonal; any other value returns an empty list.
	 */
	public ObjectList<TileCluster> split(TileCluster cluster) 
	{
		ObjectList<TileCluster> list = new ObjectList<TileCluster>();
		
		if (cluster.getFirst() == 0)  
		{
			list.addRange(splitByWidth(cluster));
		}
		else if (cluster.getFirst() == 1) 
		{
			list.addRange(splitByIndex(cluster));
		} 
		else if (cluster.getFirst() == 3) 
		{
			list.addRange(splitByRightEdges(cluster));
		} 
		else if (cluster.getFirst() == 2)  
		{
			list.addRange(splitByLeftEdges(cluster));
		}
		
		return list;
	}

	private ObjectList<TileCluster> splitByWidth(TileCluster cluster) 
	{
		ObjectList<TileCluster> res = new ObjectList<TileCluster>();
		
		ObjectList<Tile> tiles = cluster.getTiles();
		Rect rect = cluster.getBounds().getRectangle();
		int[] maxHeight = new int[1];
		// The histogram spans left to right - 1, so getRight() acts as exclusive; maxHeight is an
		// out-parameter filled by this call.
		ActiveSet<Integer, Integer> hist = histogramByWidth(tiles, rect.getLeft(), rect.getRight() - 1, maxHeight);

		ObjectList<Integer> splits = new ObjectList<Integer>();
		Iterator<Integer> keys = hist.getKeys().iterator();
		while (keys.hasNext()) {
			int index = keys.next();
			int value = hist.getItem(index);
			// Bins with count 0 always become cuts; other bins cut only when below the truncated
			// threshold, so peak 6 with ratio 0.5 gives 3, and counts 1 and 2 cut while 3 or more
			// do not.
			if ((value != 0) && (value >= (int)(maxHeight[0] * ratio)))
				continue;
			splits.add(index);
		}

		if (splits.size() == 0) {
			res.add(cluster);
			return res;
		}

		// Ascending order is required because the grouping loop below takes the first cut not less
		// than the tile coordinate.
		splits.sortNatural();

		ObjectList<ObjectList<Tile>> groups = new ObjectList<ObjectList<Tile>>();
		// n cuts make n + 1 groups: one ending at each cut, plus a last group for tiles beyond
		// every cut.
		for (int i = 0; i < splits.size() + 1; i++) {
			groups.add(new ObjectList<Tile>());
		}

		Iterator<Tile> tileIterator = tiles.getIterator();
		while (tileIterator.hasNext()) {
			Tile tile = tileIterator.next();
			// With cuts [3, 7], x = 3 goes to group 0, x = 5 to group 1 and x = 9 to group 2; a
			// tile lying on a cut joins the lower-index group.
			int group = splits.size();
			for (int i = 0; i < splits.size(); i++)
				if (tile.getX() <= splits.get2(i)) {
					group = i;
					break;
				}
			groups.get(group).add3(tile);
		}

		Iterator<ObjectList<Tile>> groupIterator = groups.getIterator();
		while (groupIterator.hasNext()) {
			ObjectList<Tile> group = groupIterator.next();
			// Groups that fail the area test are discarded, so the result can be empty even when
			// the input cluster had tiles.
			if (!exceedsMinArea(group.size(), cluster.getWidth()))
				continue;
			// The copy keeps the parent's other settings and takes the group's tiles, weight and threshold.
			TileCluster newCluster = new TileCluster(cluster);
			newCluster.addAll(group);
			res.add3(newCluster);
		}
		
		return res;
	}
	
	private ObjectList<TileCluster> splitByIndex(TileCluster cluster) 
	{
		ObjectList<TileCluster> res = new ObjectList<TileCluster>();
		
		ObjectList<Tile> tiles = cluster.getTiles();
		Rect rect = cluster.getBounds().getRectangle();
		int[] maxHeight = new int[1];
		ActiveSet<Integer, Integer> hist = histogramByIndex(tiles, rect.getTop(), rect.getBottom() - 1, maxHeight);

		ObjectList<Integer> splits = new ObjectList<Integer>();

		Iterator<Integer> keys = hist.getKeys().iterator();
		while (keys.hasNext()) {
			int i = keys.next();
			int value = hist.getItem(i);
			// This uses the same threshold rule as the width split, applied to the tile indexes
			// from top to bottom - 1.
			if ((value != 0) && (value >= (int)(maxHeight[0] * ratio)))
				continue;
			splits.add(i);
		}

		if (splits.size() == 0) {
			res.add(cluster);
			return res;
		}

		splits.sortNatural();

		ObjectList<ObjectList<Tile>> groups = new ObjectList<ObjectList<Tile>>();
		for (int i = 0; i < splits.size() + 1; i++) {
			groups.add(new ObjectList<Tile>());
		}

		Iterator<Tile> tileIterator = tiles.getIterator();
		while (tileIterator.hasNext()) {
			Tile tile = tileIterator.next();
			// Tiles are grouped by Y against the sorted row cuts, a tile whose row equals a cut
			// going to the lower-index group.
			int group = splits.size();
			for (int j = 0; j < splits.size(); j++)
				if (tile.getY() <= splits.get(j)) {
					group = j;
					break;
				}
			groups.get(group).add(tile);
		}

		Iterator<ObjectList<Tile>> groupIterator = groups.getIterator();
		while (groupIterator.hasNext()) {
			ObjectList<Tile> group = groupIterator.next();
			// The area test uses the cluster width here as well, so rows are filtered by exactly
			// the same test as columns.
			if (!exceedsMinArea(group.size(), cluster.getWidth()))
				continue;
			TileCluster newCluster = new TileCluster(cluster);

			newCluster.addAll(group);

			res.add(newCluster);
		}
		
		return res;
	}
	
	private ObjectList<TileCluster> splitByRightEdges(TileCluster cluster) 
	{
		ObjectList<TileCluster> res = new ObjectList<TileCluster>();
		
		ObjectList<Tile> tiles = cluster.getTiles();
		Rect rect = cluster.getBounds().getRectangle();

		// The offsets come out in increasing order because findRightEdges scans upward, so no sort
		// is needed before grouping.
		ObjectList<Integer> splits = findRightEdges(tiles, rect.getRectangle());

		if (splits.size() == 0) {
			res.add(cluster);
			return res;
		}

		ObjectList<ObjectList<Tile>> groups = new ObjectList<ObjectList<Tile>>();
		for (int i = 0; i < splits.size() + 1; i++) {
			groups.add(new ObjectList<Tile>());
		}

		Iterator<Tile> tileIterator = tiles.getIterator();
		while (tileIterator.hasNext()) {
			Tile tile = tileIterator.next();
			int group = splits.size();
			for (int i = 0; i < splits.size(); i++)
				if (tile.getY() + tile.getX() <= splits.get(i) + rect.getTop()) {
					group = i;
					break;
				}
			groups.get(group).add(tile);
		}

		Iterator<ObjectList<Tile>> groupIterator = groups.getIterator();
		while (groupIterator.hasNext()) {
			ObjectList<Tile> group = groupIterator.next();
			if (!exceedsMinArea(group.size(), cluster.getWidth()))
				continue;
			TileCluster newCluster = new TileCluster(cluster);
			
			newCluster.addAll(group);
			res.add(newCluster);
		}
		
		return res;
	}
	
	private ObjectList<TileCluster> splitByLeftEdges(TileCluster cluster) 
	{
		ObjectList<TileCluster> res = new ObjectList<TileCluster>();
		
		ObjectList<Tile> tiles = cluster.getTiles();
		Rect rect = cluster.getBounds().getRectangle();
		// The offsets are already ascending from the scan, so tiles can be grouped directly.
		ObjectList<Integer> splits = findLeftEdges(tiles, rect.getRectangle());

		if (splits.size() == 0) {
			res.add(cluster);
			return res;
		}

		ObjectList<ObjectList<Tile>> groups = new ObjectList<ObjectList<Tile>>();
		for (int i = 0; i < splits.size() + 1; i++) {
			groups.add(new ObjectList<Tile>());
		}

		Iterator<Tile> tileIterator = tiles.getIterator();
		while (tileIterator.hasNext()) {
			Tile tile = tileIterator.next();
			int group = splits.size();
			for (int i = 0; i < splits.size(); i++)
				if (tile.getY() - tile.getX() <= splits.get2(i) - rect.getTop()) {
					group = i;
					break;
				}
			groups.get(group).add(tile);
		}

		Iterator<ObjectList<Tile>> groupIterator = groups.getIterator();
		while (groupIterator.hasNext()) {
			ObjectList<Tile> group = groupIterator.next();
			if (!exceedsMinArea(group.size(), cluster.getWidth()))
				continue;
			TileCluster newCluster = new TileCluster(cluster);
			
			newCluster.addAll(group);
			res.add(newCluster);
		}
		
		return res;
	}
	
	// Collects the start of each run of diagonal offsets (index + width) that no tile lies on.
	private ObjectList<Integer> findRightEdges(ObjectList<Tile> tiles, Rect corners) {
		ObjectList<Integer> result = new ObjectList<Integer>();
		// The scan runs from left - height to right - 1 and checks every tile at each offset, so
		// its cost grows with (width + height) times the tile count.
		for (int i = corners.getLeft() - corners.getHeight(); i < corners.getRight(); i++) {
			boolean free = true;
			Iterator<Tile> tileIterator = tiles.getIterator();
			while (tileIterator.hasNext()) {
				Tile tile = tileIterator.next();
				if (tile.getY() + tile.getX() == i + corners.getTop()) {
					free = false;
					break;
				}
			}
			if (free) {
				// An offset is stored only when the list is empty or its last stored value is not
				// the offset just before this one.
				if ((result.size() == 0) || (result.get(result.size() - 1) != (i - 1))) {
					result.add(i);
				}
			}
		}

		return result;
	}

	// Collects the start of each run of diagonal offsets (index - width) that no tile lies on.
	private ObjectList<Integer> findLeftEdges(ObjectList<Tile> tiles, Rect corners) {
		ObjectList<Integer> result = new ObjectList<Integer>();
		// Same range and storing rule as findRightEdges; only the tile key differs.
		for (int i = corners.getLeft() - corners.getHeight(); i < corners.getRight(); i++) {
			boolean free = true;
			Iterator<Tile> tileIterator = tiles.getIterator();
			while (tileIterator.hasNext()) {
				Tile tile = tileIterator.next();
				if (tile.getY() - tile.getX() == i - corners.getTop()) {
					free = false;
					break;
				}
			}
			if (free) {
				if ((result.size() == 0) || (result.get(result.size() - 1) != (i - 1))) {
					result.add(i);
				}
			}
		}

		return result;
	}

	private boolean exceedsMinArea(int aspect, int scaleX) 
	{
		// With 4 tiles, width 8 and minArea 200, the product 256 passes, while a product exactly
		// equal to minArea fails.
		return aspect * scaleX * scaleX > minArea;
	}
	
	// Counts tiles per index; maxHeight[0] receives the largest count (at least 1).
	private ActiveSet<Integer, Integer> histogramByIndex(ObjectList<Tile> tiles, int min, int max, int[] maxHeight) 
	{
		// Starting at 1 keeps the threshold tied to at least one tile, even for an empty tile
		// list.
		maxHeight[0] = 1;
		ActiveSet<Integer, Integer> hist = new ActiveSet<Integer, Integer>();
		// Seeding every row in range with 0 makes empty rows appear as keys, so they become cuts.
		for (int i = min; i <= max; i++) {
			hist.setItem(i, 0);
		}
		Iterator<Tile> tileIterator = tiles.getIterator();
		while (tileIterator.hasNext()) {
			Tile tile = tileIterator.next();
			// Tiles are counted by Y here.
			hist.setItem(tile.getY(), hist.getItem(tile.getY()) + 1);
			if (maxHeight[0] < hist.getItem(tile.getY())) {
				maxHeight[0] = hist.getItem(tile.getY());
			}
		}
		
		return hist;
	}

	// Counts tiles per width; maxHeight[0] receives the largest count (at least 1).
	private ActiveSet<Integer, Integer> histogramByWidth(ObjectList<Tile> tiles, int min, int max, int[] maxHeight) 
	{
		maxHeight[0] = 1;
		ActiveSet<Integer, Integer> hist = new ActiveSet<Integer, Integer>();
		// Seeding every column in range with 0 makes empty columns appear as keys; tiles below are
		// counted by X.
		for (int i = min; i <= max; i++) {
			hist.setItem(i, 0);
		}
		Iterator<Tile> tileIterator = tiles.getIterator();
		while (tileIterator.hasNext()) {
			Tile tile = tileIterator.next();
			hist.setItem(tile.getX(), hist.getItem(tile.getX()) + 1);
			if (maxHeight[0] < hist.getItem(tile.getX())) {
				maxHeight[0] = hist.getItem(tile.getX());
			}
		}
		
		return hist;
	}

}
