package com.aspose.nodejs.barcode.internal.aztec;

/**
 * The modules of an Aztec symbol. Values: 0 light, 1 dark data module, 2 light and 3 dark
 * modules of the finder, orientation marks and reference grid.
 */
public class AztecMatrix {
    private final int size;
    private final boolean compact;
    private final int[][] modules;
    private final int layers;
    private final int baseSize;
    // logical coordinate (without grid lines) to matrix coordinate
    private final int[] map;

    public AztecMatrix(int size, boolean compact) {
        this.size = size;
        this.compact = compact;
        modules = new int[size][size];
        int found = 0;
        for (int l = 1; l <= (compact ? 4 : 32) && found == 0; l++) {
            if (new AztecSymbolSpec(!compact, l).getSize() == size) {
                found = l;
            }
        }
        layers = found;
        baseSize = found == 0 ? size : new AztecSymbolSpec(!compact, found).getBaseSize();
        map = new int[baseSize];
        int center = size / 2;
        int baseCenter = baseSize / 2;
        for (int i = 0; i < baseSize; i++) {
            map[i] = i;
        }
        for (int i = 0; !compact && i < baseCenter; i++) {
            int offset = i + i / 15;
            map[baseCenter - i - 1] = center - offset - 1;
            map[baseCenter + i] = center + offset + 1;
        }
        drawFunctionPatterns();
    }

    public int getMinX() {
        return 0;
    }

    public int getMaxX() {
        return size - 1;
    }

    public int getMinY() {
        return 0;
    }

    public int getMaxY() {
        return size - 1;
    }

    public int get(int x, int y) {
        return modules[y][x];
    }

    /**
     * Places the mode message clockwise on the ring around the finder, starting at the top left:
     * 7 bits a side for compact symbols, 10 for full range ones, which skip the grid line.
     */
    public void applyModeBits(BitBuffer bits) {
        int center = size / 2;
        int perSide = compact ? 7 : 10;
        int ring = compact ? 5 : 7;
        for (int i = 0; i < perSide; i++) {
            int offset = compact ? center - 3 + i : center - 5 + i + i / 5;
            setFunction(offset, center - ring, bits.get(i));
            setFunction(center + ring, offset, bits.get(i + perSide));
            setFunction(offset, center + ring, bits.get(3 * perSide - 1 - i));
            setFunction(center - ring, offset, bits.get(4 * perSide - 1 - i));
        }
    }

    /**
     * Places the codewords in the layers, outermost first. Each layer is two modules thick and is
     * filled counterclockwise from its top left corner in pairs of modules, outer module first.
     * Capacity bits left over by whole codewords are light modules at the start.
     */
    public void applyDataBits(BitBuffer bits) {
        int capacity = new AztecSymbolSpec(!compact, layers).getCapacity();
        int offset = capacity - bits.getLength();
        int index = 0;
        for (int layer = 0; layer < layers; layer++) {
            int side = (layers - layer) * 4 + (compact ? 9 : 12);
            int low = layer * 2;
            int high = baseSize - 1 - low;
            for (int edge = 0; edge < 4; edge++) {
                for (int j = 0; j < side; j++) {
                    for (int k = 0; k < 2; k++) {
                        boolean dark = index >= offset && bits.get(index - offset);
                        index++;
                        int x;
                        int y;
                        switch (edge) {
                        case 0:
                            x = low + k;
                            y = low + j;
                            break;
                        case 1:
                            x = low + j;
                            y = high - k;
                            break;
                        case 2:
                            x = high - k;
                            y = high - j;
                            break;
                        default:
                            x = high - j;
                            y = low + k;
                            break;
                        }
                        modules[map[y]][map[x]] = dark ? 1 : 0;
                    }
                }
            }
        }
    }

    private void drawFunctionPatterns() {
        int center = size / 2;
        int finder = compact ? 4 : 6;
        for (int y = center - finder; y <= center + finder; y++) {
            for (int x = center - finder; x <= center + finder; x++) {
                int distance = Math.max(Math.abs(x - center), Math.abs(y - center));
                setFunction(x, y, distance % 2 == 0);
            }
        }
        int ring = finder + 1;
        for (int i = -ring; i <= ring; i++) {
            setFunction(center + i, center - ring, false);
            setFunction(center + i, center + ring, false);
            setFunction(center - ring, center + i, false);
            setFunction(center + ring, center + i, false);
        }
        // orientation marks: three modules at the top left corner, two at the top right, one at the bottom right
        setFunction(center - ring, center - ring, true);
        setFunction(center - ring + 1, center - ring, true);
        setFunction(center - ring, center - ring + 1, true);
        setFunction(center + ring, center - ring, true);
        setFunction(center + ring, center - ring + 1, true);
        setFunction(center + ring, center + ring - 1, true);
        if (!compact) {
            // reference grid: lines every 16 modules from the center, dark on even distances
            for (int line = 0; line <= size / 2; line += 16) {
                for (int i = -(size / 2); i <= size / 2; i++) {
                    boolean dark = (i & 1) == 0;
                    if (Math.abs(i) > ring || line > ring) {
                        setFunction(center + line, center + i, dark);
                        setFunction(center - line, center + i, dark);
                        setFunction(center + i, center + line, dark);
                        setFunction(center + i, center - line, dark);
                    }
                }
            }
        }
    }

    private void setFunction(int x, int y, boolean dark) {
        modules[y][x] = dark ? 3 : 2;
    }
}
