package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.spatial.Bounded;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * TileCluster class represents a cluster of tiles.
 * Use as a basic structure of describing potential region of interest.
 */
class TileCluster implements Bounded {
    /**
     * Holds the constructor's tileSize; width and height hold the image-size arguments.
     */
    private int first;
    private int width;
    private int height;
    private ObjectList<Tile> tiles;
    private double threshold;
    private double weight;
    private boolean valid;
    private boolean locked;
    // computed property: bounds of cluster container
    private Rect bounds = Rect.EMPTY.copy();    // cluster bounds
    /**
     * Cached for the first imageWidth passed to getScaledBounds; later widths return the same
     * rect.
     */
    private Rect scaledBounds = Rect.EMPTY.copy(); // bounds in full-size image coordinates
    // coordinates describing cluster, corresponds to tiles
    private ObjectList<Point2> coords = null;

    public int getFirst() {
        return first;
    }

    private void setFirst(int first) {
        this.first = first;
    }

    /**
     * Width of a tiling scheme.
     */
    public int getWidth() {
        return width;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    /**
     * Tiles assigned to the cluster.
     */
    public ObjectList<Tile> getTiles() {
        return tiles;
    }

    public void setTiles(ObjectList<Tile> tiles) {
        this.tiles = tiles;
    }

    /**
     * Average tile weight.
     */
    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    /**
     * Total weight of the cluster.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Checks if the tile weight reaches the average tile weight times the coefficient.
     */
    public boolean meetsThreshold(double tileWeight, float coefficient) {
        // With threshold 800 and coefficient 0.75, a tile needs a weight of at least 600.
        return tileWeight >= getThreshold() * coefficient;
    }

    /**
     * Creates an empty cluster.
     *
     * @param imageWidth  image width
     * @param imageHeight image height
     * @param tileSize    tile size
     */
    public TileCluster(int imageWidth, int imageHeight, int tileSize) {
        setWidth(imageWidth);
        setHeight(imageHeight);
        setFirst(tileSize);
        setTiles(new ObjectList<Tile>());
    }

    /**
     * Copies only geometry; tiles, weight and threshold start empty.
     */
    public TileCluster(TileCluster cluster) {
        setWidth(cluster.getWidth());
        setHeight(cluster.getHeight());
        setFirst(cluster.getFirst());
        setTiles(new ObjectList<Tile>());
    }

    /**
     * Adds new tile with specified index and response.
     *
     * @param index    the tile index
     * @param response the tile weight
     */
    public void addTile(int index, double response) {
        // Uses height as the row length, e.g. height 40 and index 85 give x 5, y 2.
        int x = index % getHeight();
        int y = index / getHeight();
        Tile tile = new Tile();
        tile.setIndex(index);
        tile.setWeight(response);
        tile.setX(x);
        tile.setY(y);
        addTile(tile);
    }

    /**
     * Adds new tile and updates threshold and total weight of the cluster.
     *
     * @param tile Tile instance.
     */
    public void addTile(Tile tile) {
        getTiles().addItem(tile);
        bounds = Rect.EMPTY.copy();
        scaledBounds = Rect.EMPTY.copy();
        setWeight(getWeight() + tile.getWeight());
        // Threshold is the running mean, e.g. weights 3 and 5 give total 8 and threshold 4. The
        // list is never empty here because a tile was just added.
        setThreshold(getWeight() / getTiles().size());
    }

    /**
     * Adds a group of tiles.
     *
     * @param tileSource The tiles to add.
     */
    public void addAll(IEnumerable<Tile> tileSource) {
        Iterator<Tile> enumerator = tileSource.getTypedEnumerator();
        while (enumerator.hasNext()) {
            addTile(enumerator.next());
        }
    }

    /**
     * Gets the bounds of cluster container.
     *
     * @return A Rectangle object.
     */
    public Rect getTileBounds() {
        if (bounds.isEmpty()) computeBounds();
        return bounds;
    }

    /**
     * Calculates the bounds of cluster tiles scaled to image width.
     * @param imageWidth Width of image covered by this cluster.
     * @return The cluster bounds in image coordinates.
     */
    public Rect getScaledBounds(int imageWidth) {
        if (!scaledBounds.isEmpty()) return scaledBounds;
        if (bounds.isEmpty()) computeBounds();
        // Scale factor is rounded up, e.g. width 1000 over height 40 gives 25, 1001 gives 26; tile
        // rect (2,3,4,5) then becomes (50,75,100,125).
        int ratio = (int) MathHelper.ceiling(imageWidth / (float) getHeight());
        int width = bounds.getWidth() * ratio;
        int height = bounds.getHeight() * ratio;

        scaledBounds = new Rect(bounds.getX() * ratio, bounds.getY() * ratio, width, height);
        return scaledBounds;
    }

    /**
     * Indices of all assigned tiles.
     */
    public ObjectList<Integer> getCoords() {
        ObjectList<Integer> coordinates = new ObjectList<Integer>();
        Iterator<Tile> iterator = getTiles().getIterator();
        while (iterator.hasNext()) {
            Tile next = iterator.next();
            coordinates.add(next.getIndex());
        }
        return coordinates;
    }

    /**
     * Ensure bounds of the cluster are up to date.
     */
    private void computeBounds() {
        // Also rebuilds coords in the same order as the tile list.
        coords = new ObjectList<Point2>();
        int rightMost = Integer.MIN_VALUE;
        int bottomMost = Integer.MIN_VALUE;
        int leftMost = Integer.MAX_VALUE;
        int topMost = Integer.MAX_VALUE;
        Iterator<Tile> iterator = getTiles().getIterator();
        while (iterator.hasNext()) {
            Tile next = iterator.next();
            final int x = next.getIndex() % getHeight();
            final int y = next.getIndex() / getHeight();
            if (rightMost < x) rightMost = x;
            if (bottomMost < y) bottomMost = y;
            if (leftMost > x) leftMost = x;
            if (topMost > y) topMost = y;
            coords.add(new Point2(x, y));
        }
        // Extents are inclusive, e.g. tiles at (1,2) and (4,3) give Rect(1,2,4,2).
        bounds = new Rect(leftMost, topMost, rightMost - leftMost + 1, bottomMost - topMost + 1);
    }

    @Override
    public Rect getBounds() {
        return getTileBounds();
    }

    /**
     * Merge multiple tile clusters.
     *
     * @param clusters Collection of tile clusters to be merged.
     * @return A resulting TileCluster of merging.
     */
    public static TileCluster merge(ObjectList<TileCluster> clusters) {
        // The list must not be empty; geometry comes from the first cluster, and weight and
        // threshold are recomputed from the copied tiles.
        TileCluster tc = new TileCluster(clusters.get2(0));
        Iterator<TileCluster> iterator = clusters.getIterator();
        while (iterator.hasNext()) {
            TileCluster next = iterator.next();
            // Each cluster's tiles are copied to an array first, so the source lists are not
            // iterated while tiles are added.
            tc.addAll(SystemArray.asList(next.getTiles().toArray(new Tile[0])));
        }

        return tc;
    }

    /**
     * Combines two tile clusters.
     *
     * @param first  The first tile cluster.
     * @param second The second tile cluster.
     * @return A TileCluster instance with attached tiles of the first and second clusters.
     */
    public static TileCluster combine(TileCluster first, TileCluster second) {
        // Geometry comes from first; tiles of both are appended without removing duplicates.
        TileCluster tc = new TileCluster(first);
        tc.addAll(SystemArray.asList(first.getTiles().toArray(new Tile[0])));
        tc.addAll(SystemArray.asList(second.getTiles().toArray(new Tile[0])));
        return tc;
    }

    /**
     * Determines whether the specified Object ( tile cluster) is equal to this TileCluster instance.
     *
     * @param obj The Object  to compare with the current Object.
     * @return true if the specified Object is equal to the current Object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        // Only tile count and total weight within 0.01 are compared; tile positions and geometry
        // are not.
        TileCluster tile = TypeUtil.castOrNull(obj, TileCluster.class);
        if (tile == null) return false;
        if (tile.getTiles().size() != this.getTiles().size()) return false;
        if (MathHelper.abs(tile.getWeight() - getWeight()) > 0.01) return false;
        return true;
    }

    /**
     * Serves as a hash function for a particular type.
     *
     * @return A hash code for the current Object.
     */
    @Override
    public int hashCode() {
        // Tile count only, matching equals; geometry and weight do not take part.
        int hash = 0x11;
        return hash ^ getTiles().size();
    }
}
