/*
 * Removes symbols that have a nearby duplicate, and checks run lengths next to a span.
 * filterIsolated keeps each symbol unless some neighbor of the same group and format has its start
 * near the symbol's start and its end within the radius of the symbol's end. Candidate neighbors
 * come from a SpatialIndex over PointWrapper start points when there are more than four neighbors,
 * and otherwise from the linear scan in findNeighbors. isValidTransition decides, from the state
 * code, which adjacent runs must be at least four long.
 */
package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.nodejs.barcode.internal.decoding2.Symbol;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.spatial.NeighborQuery;
import com.aspose.nodejs.barcode.internal.spatial.SpatialIndex;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

import java.util.ArrayList;
import java.util.List;

public class PointFilter {
    /**
    Finds the symbols whose start lies within the search radius.
    
    @param noisy_symbols The complete set of symbols found.
    @param symbol The symbol to find neighbors for.
    @param radius The search radius.
    @return The neighbors within the search radius.
    */
    protected static List<Symbol> findNeighbors(List<Symbol> noisy_symbols, Symbol symbol, float radius) {
        List<Symbol> result = new ArrayList<Symbol>();
        // Squared radius, so squared distances can be compared without a square root; the test
        // below is strict, so a start exactly one radius away is excluded.
        float outerRadius = radius * radius;
        for (int i = 0; i < noisy_symbols.size(); ++i) {
            Symbol other = noisy_symbols.get(i);
            float dx = other.start.getX() - symbol.start.getX();
            float dy = other.start.getY() - symbol.start.getY();
            float distance = (dx * dx) + (dy * dy);
            if (distance < outerRadius) {
                result.add(other);
            }

        }

        return result;
    }

    /**
    Returns the symbols that have no neighbor of the same group and format
    within the search radius.
    
    @param neighbors The symbols to search for neighbors.
    @param symbols The symbols to filter.
    @param radius The search radius.
    @return The symbols without a matching neighbor.
    */
    public static List<Symbol> filterIsolated(List<Symbol> neighbors, List<Symbol> symbols, float radius) {
        // A null neighbor list, or an empty list of either kind, returns the symbols list itself
        // rather than a new filtered list.
        if (null == (neighbors)) {
            return symbols;
        }

        if (!(neighbors.size() > 0) || !(symbols.size() > 0)) {
            return symbols;
        }

        List<Symbol> isolatedSymbols = new ArrayList<Symbol>();
        NeighborQuery index = null;
        // The spatial index is only built above four neighbors; with four or fewer, each symbol is
        // checked by a linear scan of all neighbors.
        if (4 < neighbors.size()) {
            List<PointWrapper> segments = new ArrayList<PointWrapper>(neighbors.size());
            for (int i = 0; i < neighbors.size(); ++i) {
                segments.add(new PointWrapper(neighbors.get(i)));
            }

            index = new SpatialIndex<PointWrapper>(segments);
        }

        float outerRadius = radius * radius;
        for (int symbolIndex = 0; symbolIndex < symbols.size(); ++symbolIndex) {
            Symbol symbol = symbols.get(symbolIndex);
            List<Symbol> nearest;
            if (null != (index)) {
                List<PointWrapper> nearestPoints = index.findWithin(symbol.start.copy(), radius);
                nearest = new ArrayList<Symbol>(nearestPoints.size());
                for (int i = 0; i < nearestPoints.size(); ++i) {
                    nearest.add(nearestPoints.get(i).symbol);
                }

            }
            else {
                nearest = PointFilter.findNeighbors(neighbors, symbol, radius);
            }

            // A symbol stays isolated when no candidate passes both the group/format match and the
            // end-point distance test.
            boolean isIsolated = true;
            if (0 < nearest.size()) {
                for (int neighborIndex = 0; neighborIndex < nearest.size(); ++neighborIndex) {
                    Symbol neighbor = nearest.get(neighborIndex);
                    // Candidates of another group or format never make a symbol non-isolated,
                    // however close they are.
                    if ((neighbor.group != symbol.group) || (neighbor.format != symbol.format)) {
                        continue;
                    }

                    float dx = neighbor.end.getX() - symbol.end.getX();
                    float dy = neighbor.end.getY() - symbol.end.getY();
                    float distance = (dx * dx) + (dy * dy);
                    // Unlike the start test in findNeighbors, this test includes the boundary:
                    // with radius 3, ends exactly 3 apart give 9, and !(9 < 9) marks the symbol as
                    // not isolated. If the same symbol object is in both lists, it matches itself
                    // and is never kept.
                    if (!(outerRadius < distance)) {
                        isIsolated = false;
                        break;
                    }

                }

            }

            if (isIsolated) {
                isolatedSymbols.add(symbol);
            }

        }

        return isolatedSymbols;
    }

    /**
    Checks the runs before and after the given span against the requested state.
    */
    protected static boolean isValidTransition(List<MatrixUtil.Run> segments, int index, int length, int oldState) {
        // State 0 needs no check, 1 needs at least one side, 2 the run after, 3 the run before,
        // and 4 both sides; each checked run must be at least this long.
        final int minValue = 4;
        if (0 == oldState) {
            return true;
        }

        // Counts as passing when index is 1 or less, without reading a run.
        boolean isValidTransition1 = ((index - 1) <= 0) || (minValue <= segments.get(index - 1).length);
        if (!isValidTransition1 && ((3 == oldState) || (4 == oldState))) {
            return false;
        }

        // With runs [2,5,3,6,1], index 2, length 1 and state 4: the run before has length 5 and
        // the run at index 3 has length 6, so both pass. When index+length reaches the last run or
        // beyond, the check passes without reading.
        boolean isValidTransition3 = ((index + length) >= (segments.size() - 1)) || (minValue <= segments.get(index + length).length);
        if (!isValidTransition3 && ((2 == oldState) || (4 == oldState))) {
            return false;
        }

        if ((!isValidTransition1 && !isValidTransition3) && (1 == oldState)) {
            return false;
        }

        return true;
    }

    /**
     * Lets the spatial index locate a symbol by its start point.
     */
    protected static class PointWrapper implements ItemProvider {
        public Symbol symbol;

        public PointWrapper(Symbol symbol) {
            this.symbol = symbol;
        }

        @Override
        public Point2 getPoint() {
            return this.symbol.start;
        }
    }
    /**
    Zebra interval colors.
    */
    public static final class ZebraIntervalType extends EnumBase {
        public static final int ANY = 0;
        public static final int BLACK = 1;
        public static final int WHITE = 2;

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(ZebraIntervalType.class, Integer.class) {{
                addValue("ziAny", ANY);
                addValue("ziBlack", BLACK);
                addValue("ziWhite", WHITE);
            }});
        }

        private ZebraIntervalType() {}
    }

}
