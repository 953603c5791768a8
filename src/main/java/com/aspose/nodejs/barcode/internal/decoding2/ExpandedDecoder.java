/*
 * Decodes stacked Code 16K symbols from rows of detected clusters. decodeAll first chains Segment
 * rows together, starting at row 1 and adding each next row through findNext by row number,
 * alignment and distance. buildResult then decodes each chain and adds a bounding quad, a skew
 * angle and averaged cluster metrics. In decodeText the first value must give the chain's row
 * count and the last two values must match the computed checksum; decodeValue then walks the
 * remaining values through a stack of modes A, B and C, and formatDisplay removes or tags the
 * function characters.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Code16K解码
 */
class ExpandedDecoder extends AlphabetDecoderBase {
    /**
     * Mode codes pushed on the decodeValue stack; their values 1 to 3 must stay equal to the case
     * labels of its mode switch.
     */
    protected static final int MODE_A = 1;
    protected static final int MODE_B = 2;
    protected static final int MODE_C = 3;
    /**
     * Function characters are written into decoded text as these char codes and later removed or
     * turned into tags by formatDisplay.
     */
    protected static final char FNC1_CHAR = (char) 207;
    protected static final char FNC2_CHAR = (char) 202;
    protected static final char FNC3_CHAR = (char) 201;
    protected static final char FNC4_CHAR = (char) 205;
    /**
     * Values 102 and 103 are handled before the mode switch in decodeValue; 97 and 96 yield FNC2
     * and FNC3 in modes A and B.
     */
    protected static final char SYM_F = 102;
    protected static final char SYM_A = 97;
    protected static final char SYM_BACKTICK = '`';
    protected static final char SYM_G = 103;


    @Override
    public AlphabetDecoderBase copy() {
        // The class has no instance fields, so a fresh instance is a complete copy.
        return new ExpandedDecoder();
    }

    @Override
    public DecodeResult decodeValues(Integer[] values, DecodeHint hint, DecodeOptions options) {//NOPMD
        // The result is built before validation and is simply discarded when the row is rejected.
        DecodeResult result = new DecodeResult(BarcodeTypes.CODE16K, values);
        // Only a single seven-value row is accepted: the first and last values give the row
        // number, and the values between them form the text.
        if (values.length != 7) {
            return null;
        }
        String str = IntArrayUtils.subString(values, 1, values.length - 2);
        // For example, a leading 222 and a trailing 242 give odd = even = 2, so the row is 3.
        int row = computeRowNumber(values[0], values[values.length - 1]);
        // computeRowNumber yields 0 for an unmatched pair and 0 or less for out-of-range values,
        // so every invalid row is rejected here.
        if (row < 1) {
            return null;
        }
        result.text = str;
        return result;
    }

    /**
     * 解码
     *
     * @param segments 段
     * @param options  解码选项
     * @return 解码结果
     */
    public List<ExtendedBarcodeResult> decodeAll(List<Segment> segments, DecodeOptions options) {
        List<ExtendedBarcodeResult> results = new ArrayList<>();
        // All chains are built before any decoding, and stopCheck may abort the grouping.
        List<List<Segment>> chains = groupChains(segments, options.stopCheck);
        for (int i = 0; i < chains.size(); i++) {
            ExtendedBarcodeResult result = buildResult(chains.get(i), options);
            // Chains that fail to decode are dropped, so there can be fewer results than chains.
            if (null != result) {
                results.add(result);
            }
        }
        return results;
    }

    /**
     * 构建结果
     *
     * @param segments 段
     * @param options  解码选项
     * @return 解码结果
     */
    protected ExtendedBarcodeResult buildResult(List<Segment> segments, DecodeOptions options) {
        // Geometry and metrics are only computed for chains whose text decodes.
        DecodeResult result = decodeText(segments, options);
        if (null == result) {
            return null;
        }
        ExtendedBarcodeResult barcodeResult = new ExtendedBarcodeResult(result);
        IntQuad bounds = getBoundingBox(segments);
        double angle = ScanGeometry.getSkewAngle(bounds);
        //向quality塞值
        double sumQuality = 0.0D;
        double sumScalePitch = 0.0D;
        double n = 0.0D;
        // The minimum is seeded with the first cluster's angle; this needs a non-empty chain, and
        // every Segment has at least one cluster because its constructor reads the first one.
        double minScore = segments.get(0).segments.get(0).angle;
        for (int i = 0; i < segments.size(); i++) {
            for (int j = 0; j < segments.get(i).segments.size(); j++) {
                double q = segments.get(i).segments.get(j).angle;
                sumQuality += q;
                sumScalePitch += segments.get(i).segments.get(j).spread;
                minScore = MathHelper.min(minScore, q);
                n += 1.0D;
            }
        }
        // n counts every cluster of every row, so it is never zero here.
        double avgQuality = sumQuality / n;
        double avgScalePitch = sumScalePitch / n;
        barcodeResult.points = bounds;
        barcodeResult.skewAngle = angle;
        // quality receives the mean cluster angle, scale receives the smallest angle and minScore
        // receives the mean spread, exactly as assigned below.
        barcodeResult.quality = (float) avgQuality;
        barcodeResult.scale = (float) minScore;
        barcodeResult.minScore = (float) avgScalePitch;

        return barcodeResult;
    }

    /**
     * 获取边界
     *
     * @param segments 段
     * @return 边界
     */
    protected IntQuad getBoundingBox(List<Segment> segments) {

        // The left side collects both endpoints of each row's first topLeft edge, and the right
        // side collects both endpoints of each row's last bottomRight edge.
        List<Point2> leftEdge = new ArrayList<>();
        List<Point2> rightEdge = new ArrayList<>();
        for (int i = 0; i < segments.size(); i++) {
            Segment seg = segments.get(i);
            leftEdge.add(seg.segments.get(0).topLeft.start.copy());
            leftEdge.add(seg.segments.get(0).topLeft.end.copy());
            rightEdge.add(seg.segments.get(seg.segments.size() - 1).bottomRight.start.copy());
            rightEdge.add(seg.segments.get(seg.segments.size() - 1).bottomRight.end.copy());
        }
        // The farthest pair on each side spans the top and bottom rows, and alignSides joins the
        // two sides into the quad.
        return QuadUtils.alignSides(QuadUtils.farthestPair(leftEdge), QuadUtils.farthestPair(rightEdge));
    }

    /**
     * 解码字节
     *
     * @param segments 一维码
     * @param options  解码选项
     * @return 解码结果
     */
    protected DecodeResult decodeText(List<Segment> segments, DecodeOptions options) {
        DecodeResult result = new DecodeResult();
        result.symbology = BarcodeTypes.CODE16K;
        MutableStringBuilder sb = new MutableStringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            // Row texts are joined in chain order, which groupChains builds as row 1, 2, 3 and so
            // on.
            sb.append(segments.get(i).info.text);
        }
        String payload = sb.toString();
        // At least one leading value and two check values are needed.
        if (payload.length() < 3) {
            return null;
        }
        Integer[] values = new Integer[payload.length()];
        for (int i = 0; i < payload.length(); i++) {
            values[i] = (int) payload.charAt(i);
        }
        result.values = values;
        // The leader fixes the row count: a leader of 15 gives 15 / 7 + 2 = 4, so the chain must
        // have exactly four rows.
        int checks = computeCheckCount(values[0]);
        if (checks != segments.size()) {
            return null;
        }
        // The last two values are the check values, and the payload keeps everything else,
        // including the leader.
        SplitResult split = splitChecksum(payload);
        if (null == split) {
            return null;
        }
        result.checkText = split.checkDigit;
        String clean = decodeValue(split.payload);
        if (null == clean) {
            return null;
        }
        // With rawOutput set, function characters are removed; otherwise they appear as tags such
        // as <FNC1>.
        String text = formatDisplay(options.rawOutput, clean);
        result.text = text;
        return result;
    }

    /**
     * 根据起始元素计算行数
     *
     * @param leader 起始元素
     * @return 行数
     */
    protected int computeCheckCount(int leader) {
        // Integer division: leaders 0 to 6 mean 2 rows, leaders 7 to 13 mean 3 rows.
        return leader / 7 + 2;
    }

    /**
     * 格式化显示字符
     *
     * @param raw     是否原始输出
     * @param payload 解码值
     * @return 格式化后的解码值
     */
    protected String formatDisplay(boolean raw, String payload) {
        // The tag strings contain no function characters, so the order of the four replacements
        // does not change the result.
        if (raw) {
            String result = StringUtil.replace(payload, CharUtils.charToString(FNC4_CHAR), "");
            result = StringUtil.replace(result, CharUtils.charToString(FNC3_CHAR), "");
            result = StringUtil.replace(result, CharUtils.charToString(FNC2_CHAR), "");
            result = StringUtil.replace(result, CharUtils.charToString(FNC1_CHAR), "");
            return result;
        } else {
            String result = StringUtil.replace(payload, CharUtils.charToString(FNC4_CHAR), "<FNC4>");
            result = StringUtil.replace(result, CharUtils.charToString(FNC3_CHAR), "<FNC3>");
            result = StringUtil.replace(result, CharUtils.charToString(FNC2_CHAR), "<FNC2>");
            result = StringUtil.replace(result, CharUtils.charToString(FNC1_CHAR), "<FNC1>");
            return result;
        }
    }

    /**
     * 解码值
     *
     * @param checked 校验后的值
     * @return 解码值
     */
    protected String decodeValue(String checked) {
        if (StringUtil.isNullOrEmpty(checked)) {
            return null;
        }
        if (checked.length() < 1) {
            return null;
        }
        //初始编码
        char op1 = checked.charAt(0);
        // The leader is used only to choose the starting mode and is not decoded as data; the rest
        // of the string becomes the op list.
        char[] ops = StringUtil.toCharArray(StringUtil.substring(checked, 1, checked.length() - 1));
        MutableStringBuilder sb = new MutableStringBuilder();
        List<Integer> stack = new ArrayList<>();
        // The leader modulo 7 sets the start mode: 0 is A, 1 is B, 2 is C, 3 is B plus FNC1, 4 is
        // C plus FNC1, 5 is C with one B shift on top, and 6 is C with two B shifts; a leader of
        // 12 gives 5, so the stack is [C, B].
        switch (op1 % 7) {
            case 0:
                stack.add(MODE_A);
                break;
            case 1:
                stack.add(MODE_B);
                break;
            case 2:
                stack.add(MODE_C);
                break;
            case 3:
                stack.add(MODE_B);
                sb.append(FNC1_CHAR);
                break;
            case 4:
                stack.add(MODE_C);
                sb.append(FNC1_CHAR);
                break;
            case 5:
                stack.add(MODE_C);
                appendRepeated(stack, MODE_B, 1);
                break;
            case 6:
                stack.add(MODE_C);
                appendRepeated(stack, MODE_B, 2);
                break;
            default:
                return null;
        }

        for (int i = 0; i < ops.length; i++) {
            char ch = ops[i];
            // The top of the stack decodes this op and is popped unless it is the last entry, so
            // entries above the bottom act as single-character shifts and the bottom entry is the
            // latched mode; with [A, B], one op is decoded in B and the following ops in A.
            int currentMode = stack.get(stack.size() - 1);
            if (1 < stack.size()) {
                stack.remove(stack.size() - 1);
            }
            // The pop above has already happened, so FNC1 and 103 each use up a pending shift.
            if (ch == SYM_F) {
                sb.append(FNC1_CHAR);
                continue;
            }
            if (ch == SYM_G) {
                continue;
            }
            switch (currentMode) {
                case 1:
                    // Values below 96 are data characters, mapped by encodeChar.
                    if (ch < SYM_BACKTICK) {
                        sb.append(encodeChar(ch, MODE_A));
                    }
                    if (ch == SYM_A) {
                        sb.append(FNC2_CHAR);
                    }
                    if (ch == SYM_BACKTICK) {
                        sb.append(FNC3_CHAR);
                    }
                    if (ch == 'e') {
                        sb.append(FNC4_CHAR);
                    }
                    // 'c' latches to C and 'd' latches to B, clearing pending shifts; 'b' shifts
                    // one op to B, 'h' shifts two ops to B, and 'i' and 'j' shift the next two or
                    // three ops to C.
                    if ('c' == ch) {
                        resetTo(stack, MODE_C);
                    }
                    if ('d' == ch) {
                        resetTo(stack, MODE_B);
                    }
                    if ('b' == ch) {
                        stack.add(MODE_B);
                    }
                    if ('h' == ch) {
                        appendRepeated(stack, MODE_B, 2);
                    }
                    if ('i' == ch) {
                        appendRepeated(stack, MODE_C, 2);
                    }
                    if ('j' == ch) {
                        appendRepeated(stack, MODE_C, 3);
                    }
                    break;
                case 2:
                    if (ch < SYM_BACKTICK) {
                        sb.append(encodeChar(ch, MODE_B));
                    }
                    if (ch == SYM_A) {
                        sb.append(FNC2_CHAR);
                    }
                    if (ch == SYM_BACKTICK) {
                        sb.append(FNC3_CHAR);
                    }
                    // In mode B, 100 means FNC4 and 101 latches to A, the reverse of mode A; 'b'
                    // and 'h' shift one or two ops to A.
                    if (ch == 'd') {
                        sb.append(FNC4_CHAR);
                    }
                    if ('c' == ch) {
                        resetTo(stack, MODE_C);
                    }
                    if ('e' == ch) {
                        resetTo(stack, MODE_A);
                    }
                    if ('b' == ch) {
                        stack.add(MODE_A);
                    }
                    if ('h' == ch) {
                        appendRepeated(stack, MODE_A, 2);
                    }
                    if ('i' == ch) {
                        appendRepeated(stack, MODE_C, 2);
                    }
                    if ('j' == ch) {
                        appendRepeated(stack, MODE_C, 3);
                    }
                    break;
                case 3:
                    // In mode C, values 0 to 99 become two digits, 100 and 101 latch to B and A,
                    // and 'h', 'i' and 'j' shift one, two or three ops to B.
                    if (ch < 100) {
                        sb.append(encodeChar(ch, MODE_C));
                    }
                    if (100 == ch) {
                        resetTo(stack, MODE_B);
                    }
                    if (101 == ch) {
                        resetTo(stack, MODE_A);
                    }
                    if ('h' == ch) {
                        appendRepeated(stack, MODE_B, 1);
                    }
                    if ('i' == ch) {
                        appendRepeated(stack, MODE_B, 2);
                    }
                    if ('j' == ch) {
                        appendRepeated(stack, MODE_B, 3);
                    }
                    break;
                default:
                    return null;
            }

        }
        return sb.toString();
    }

    /**
     * Latching discards every pending shift, leaving only the new mode.
     */
    protected void resetTo(List<Integer> stack, int mode) {
        stack.clear();
        stack.add(mode);
    }

    /**
     * Each pushed copy covers one following op, because one entry is popped per op.
     */
    protected void appendRepeated(List<Integer> stack, int mode, int times) {
        for (int i = 0; i < times; i++) {
            stack.add(mode);
        }
    }

    private String encodeChar(char ch, int mode) {
        switch (mode) {
            case MODE_A:
                // Mode A maps 0 to 63 to printable characters 32 to 95 and 64 to 95 to control
                // codes 0 to 31; 33 gives 'A' (65) and 70 gives code 6.
                if (ch <= 63) {
                    return CharUtils.charToString((char) (ch + 32));
                } else {
                    return CharUtils.charToString((char) (ch - 64));
                }
            case MODE_B:
                // Mode B shifts by 32, so 65 gives 97, 'a'.
                return CharUtils.charToString((char) (ch + 32));
            case MODE_C:
                char s = ch;
                // Values are padded to two digits: 7 gives "07" and 42 gives "42".
                if (s < 10) {
                    return StringUtil.concatAll(new String[]{"0", IntFormatter.format(s)});
                } else {
                    return IntFormatter.format(s);
                }
            default:
                return "";
        }
    }

    /**
     * 提取校验字节
     *
     * @param raw 待处理的字符串
     * @return 分离结果
     */
    protected SplitResult splitChecksum(String raw) {
        SplitResult result = new SplitResult();
        if (raw.length() < 3) {
            return null;
        }
        String payload = StringUtil.substring(raw, 0, raw.length() - 2);
        // The check values are written as decimals joined by ';', for example 12 and 85 give
        // "12;85", and must equal the calculator's output string exactly.
        String checkDigit = StringUtil.concatAll(new String[]{IntFormatter.format(raw.charAt(raw.length() - 2)), ";", IntFormatter.format(raw.charAt(raw.length() - 1))});
        String computed = null;
        ChecksumFactory validator = new ChecksumFactory();
        Checksum calculator = validator.createCalculator(BarcodeTypes.CODE16K, payload);
        if (calculator != null) {
            String tmp = calculator.calculate();
            if (tmp != null) {
                computed = tmp;
            }
        }
        // A missing calculator or a null result rejects the symbol.
        if (computed == null) {
            return null;
        }
        if (!StringUtil.equalsOrdinal(computed, checkDigit)) {
            return null;
        }
        result.checkDigit = checkDigit;
        result.payload = payload;
        return result;
    }

    /**
     * 线段组合
     *
     * @param list    要组合的段
     * @param stopCheck 终止检查点
     * @return 成组线段
     */
    protected List<List<Segment>> groupChains(List<Segment> list, StopCheck stopCheck) {
        List<List<Segment>> result = new ArrayList<>();
        // Cancellation is checked once before scanning and once per chain.
        stopCheck.check(true);
        List<Segment> starts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only row-1 segments start chains; a later segment can join more than one chain if
            // several starts lead to it.
            if (1 == list.get(i).row) {
                starts.add(list.get(i));
            }
        }
        for (int i = 0; i < starts.size(); i++) {
            stopCheck.check(true);
            List<Segment> chain = new ArrayList<>();
            Segment current = starts.get(i);
            chain.add(current);
            // Each step requires the row number to grow by exactly one, so the walk ends after at
            // most 16 rows.
            while (null != current) {
                current = findNext(current, list);
                if (null != current) {
                    chain.add(current);
                }
            }
            result.add(chain);
        }
        return result;
    }

    /**
     * 查找线段
     *
     * @param cluster 起始行线段
     * @param list    待搜索的线段
     * @return 下一行线段
     */
    public Segment findNext(Segment cluster, List<Segment> list) {
        Segment result = null;
        int expectedRow = cluster.row + 1;
        for (int i = 0; i < list.size(); i++) {
            Segment candidate = list.get(i);
            if (candidate.row != expectedRow) {
                continue;
            }
            // A candidate must pass GeometryUtils.isAligned against this row's center and end
            // point.
            if (!GeometryUtils.isAligned(cluster.centerPoint, cluster.endPoint, candidate.centerPoint)) {
                continue;
            }
            double currentSeparation = GeometryUtils.distance(cluster.centerPoint, candidate.centerPoint);
            // Centers may lie at most twice the larger maxError apart; with errors 10 and 12, a
            // separation of up to 24 is accepted.
            double yTolerance = 2.0D * MathHelper.max(cluster.maxError, candidate.maxError);
            if (yTolerance < currentSeparation) {
                continue;
            }
            // Among candidates that pass, the one with the largest averageSize wins, and ties keep
            // the earlier one.
            if (null == result) {
                result = candidate;
            }
            if (result.averageSize < candidate.averageSize) {
                result = candidate;
            }
        }
        return result;
    }

    /**
     * 计算显示行号
     *
     * @param leading  行首
     * @param trailing 行尾
     * @return 行号
     */
    protected static int computeRowNumber(int leading, int trailing) {
        int result = -1;
        // Leading values 220 to 227 and trailing values 240 to 247 map to 0 to 7; equal pairs give
        // rows 1 to 8, pairs 4 apart modulo 8 give rows 9 to 16, and any other pair gives 0. For
        // example, 223 and 247 give 3 and 7, then 11, then row 12.
        int odd = leading - 220;
        int even = trailing - 240;
        if (odd < 0 || 7 < odd) {
            return -1;
        }
        if (even < 0 || 7 < even) {
            return -1;
        }

        if (odd == even) {
            result = odd;
        } else {
            if (0 == odd && 4 == even) {
                result = 8;
            }
            if (1 == odd && 5 == even) {
                result = 9;
            }
            if (2 == odd && 6 == even) {
                result = 10;
            }
            if (3 == odd && 7 == even) {
                result = 11;
            }
            if (4 == odd && 0 == even) {
                result = 12;
            }
            if (5 == odd && 1 == even) {
                result = 13;
            }
            if (6 == odd && 2 == even) {
                result = 14;
            }
            if (7 == odd && 3 == even) {
                result = 15;
            }
        }
        return result + 1;
    }

    /**
     * 线段
     */
    static class Segment {
        //线段集合
        public List<Cluster> segments;
        //译码结果
        public DecodeResult info;
        //行号
        public int row = -1;
        //起点
        public Point2 startPoint = new Point2();
        //终点
        public Point2 endPoint = new Point2();
        //中点
        public Point2 centerPoint = new Point2();
        //误差
        public double maxError;
        /**
         * Mean angle of the row's clusters, used by findNext to choose between candidates.
         */
        public float averageSize;

        /**
         * 计算一些多余参数
         */
        protected void computeGeometry() {
            int first = segments.get(0).channel;
            int last = segments.get(segments.size() - 1).channel;
            // A row of 0 or less never starts a chain and is never matched, because findNext only
            // looks for rows of 2 or more.
            this.row = computeRowNumber(segments.get(0).channel, segments.get(segments.size() - 1).channel);
            com.aspose.nodejs.barcode.internal.imaging.Segment firstEdge = segments.get(0).topLeft;
            // The start point is the midpoint of the first cluster's topLeft edge, the end point
            // is the midpoint of the last cluster's bottomRight edge, and the center lies halfway
            // between them.
            this.startPoint = new Point2((firstEdge.start.getX() + firstEdge.end.getX()) / 2, (firstEdge.start.getY() + firstEdge.end.getY()) / 2);
            //计算终点
            com.aspose.nodejs.barcode.internal.imaging.Segment lastEdge = segments.get(segments.size() - 1).bottomRight;
            this.endPoint = new Point2((lastEdge.start.getX() + lastEdge.end.getX()) / 2, (lastEdge.start.getY() + lastEdge.end.getY()) / 2);
            this.centerPoint = new Point2((startPoint.getX() + endPoint.getX()) / 2, (startPoint.getY() + endPoint.getY()) / 2);

            //设置误差
            double err = 0.0D;
            float avgSize = 0.0F;
            for (int i = 0; i < segments.size(); i++) {
                Cluster item = this.segments.get(i);
                // maxError is the longest left or right edge among all clusters, and findNext uses
                // it as the distance tolerance.
                err = MathHelper.max(err, GeometryUtils.distance(item.topLeft.start, item.topLeft.end));
                err = MathHelper.max(err, GeometryUtils.distance(item.bottomRight.start, item.bottomRight.end));
                avgSize += item.angle;
            }
            this.maxError = err;
            this.averageSize = avgSize / segments.size();
        }

        /**
         * Averages the coordinates of both points, the same formula that computeGeometry writes
         * inline.
         */
        protected static Point2 midpoint(Point2 a, Point2 b) {
            return new Point2((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2);
        }

        /**
         * 构造函数
         *
         * @param segments 线段集合
         * @param info     译码结果
         */
        public Segment(List<Cluster> segments, DecodeResult info) {
            this.segments = segments;
            this.info = info;
            // Geometry is computed only here, so it reflects the cluster list as it is at
            // construction.
            computeGeometry();
        }
    }
}
