package com.aspose.nodejs.barcode.internal.emfplus.convert;

import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.model.BinaryOperation;
import com.aspose.nodejs.barcode.internal.model.CompositeBox;
import com.aspose.nodejs.barcode.internal.model.Node2;
import com.aspose.nodejs.barcode.internal.model.Slot;
import com.aspose.nodejs.barcode.internal.model.ValueReference;
import com.aspose.nodejs.barcode.internal.model.Wrapper;

/**
 * Converts EMF+ region object to GDI+ Region.
 */
public class RegionConverter
{
    /**
     * Convert EMF+ region object.
     *
     * @param regionData The EMF+ region object.
     * @return Returns converted region object of GDI+ type.
     */
    public static Region convertRegion(final CompositeBox regionData) {
        // Starts from a new Region, cleared when there are children, and unions in each child
        // element in order. An empty child array
        // returns that new Region unchanged, and unlike the empty element below it is not cleared
        // first.
        final Region region = new Region();
        final Slot[] regionElementDatas = regionData.getChildren();
        if (regionElementDatas.length > 0) {
            region.clear();
        }
        for (final Slot regionElementData : regionElementDatas) {
            region.unionWith(convertRegionElement(regionElementData));
        }
        return region;
    }
    
    private static Region convertRegionElement(final Slot regionElementData) {
        final int type = regionElementData.getOffset();
        final Node2 regionElementEx = regionElementData.getPayload();
        // Types 1 to 5 combine two nested elements and recurse, so recursion depth grows with
        // nesting. Any type not listed falls to default and yields a new, uncleared Region.
        switch (type) {
            case 1: {
                return intersectRegion((BinaryOperation)regionElementEx);
            }
            case 2: {
                return unionRegion((BinaryOperation)regionElementEx);
            }
            case 3: {
                return xorRegion((BinaryOperation)regionElementEx);
            }
            case 4: {
                return excludeRegion((BinaryOperation)regionElementEx);
            }
            case 5: {
                return complementRegion((BinaryOperation)regionElementEx);
            }
            // Rectangle element
            case 268435456: {
                final Wrapper regionRectData = (Wrapper)regionElementEx;
                return new Region(RectangleConverter.toRectangleF(regionRectData.getCanvas()));
            }
            // Path element
            case 268435457: {
                final ValueReference regionPathData = (ValueReference)regionElementEx;
                return new Region(PathConverter.convertPath(regionPathData.getTarget()));
            }
            // Empty element
            case 268435458: {
                final Region region = new Region();
                // Cleared, so an empty element differs from the new Region returned by the default
                // case.
                region.clear();
                return region;
            }
            default: {
                return new Region();
            }
        }
    }
    
    /**
     * Converts the left element first, then changes it in place with the right one. The other
     * combine methods below follow the same order.
     */
    private static Region intersectRegion(final BinaryOperation combineData) {
        final Slot leftElement = combineData.getLeft();
        final Slot rightElement = combineData.getRight();
        final Region region = convertRegionElement(leftElement);
        region.intersectWith(convertRegionElement(rightElement));
        return region;
    }
    
    private static Region unionRegion(final BinaryOperation combineData) {
        final Slot leftElement = combineData.getLeft();
        final Slot rightElement = combineData.getRight();
        final Region region = convertRegionElement(leftElement);
        region.unionWith(convertRegionElement(rightElement));
        return region;
    }
    
    private static Region xorRegion(final BinaryOperation combineData) {
        final Slot leftElement = combineData.getLeft();
        final Slot rightElement = combineData.getRight();
        final Region region = convertRegionElement(leftElement);
        region.xorWith(convertRegionElement(rightElement));
        return region;
    }
    
    private static Region excludeRegion(final BinaryOperation combineData) {
        final Slot leftElement = combineData.getLeft();
        final Slot rightElement = combineData.getRight();
        final Region region = convertRegionElement(leftElement);
        region.excludeWith(convertRegionElement(rightElement));
        return region;
    }
    
    private static Region complementRegion(final BinaryOperation combineData) {
        final Slot leftElement = combineData.getLeft();
        final Slot rightElement = combineData.getRight();
        // Left is the receiver of complementWith and right is its argument; swapping them changes
        // the result.
        final Region region = convertRegionElement(leftElement);
        region.complementWith(convertRegionElement(rightElement));
        return region;
    }
}
