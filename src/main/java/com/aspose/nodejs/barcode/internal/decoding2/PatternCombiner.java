/*
 * Turns clusters into scored candidate combinations and picks one preferred result from lists of
 * decode results. Each cluster becomes a group whose first candidate, flagged as primary, comes
 * from the cluster and whose others come from its summaries; an optional filter trims the groups,
 * and an empty group ends the search with nothing. combineBest returns just the all-primaries
 * combination, while combineAll adds the greatest-height combination and then enumerates
 * combinations over groups narrowed by pickCandidates and expanded by pruneLists within a size
 * budget. Every combination maps candidates to values, directly or through a ValueMapper, and is
 * kept only if the optional validator accepts it. The remaining helpers work on lists of results:
 * they keep those with the longest values arrays, prefer texts passing two character checks,
 * compare score fields to choose or merge one result, and report maxima.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatternCombiner {
    /**
     * One choice for a group: value is what ends up in a combination, while height and width are
     * the two measures the ranking code compares; isFirst marks the group's primary candidate.
     */
    static class Candidate {
        public int value = 0;
        public float height = 0.0f;
        public int width = 0;
        public boolean isFirst = false;

        /**
         * Copies value, height and width but not isFirst, so a copy never counts as a primary.
         */
        public Candidate(Candidate second) {
            value = second.value;
            height = second.height;
            width = second.width;
        }

        public Candidate(Cluster.Summary summary) {
            value = summary.channel;
            height = summary.angle;
            width = summary.count;
        }

        /**
         * Only this constructor sets isFirst, so within a group built by createCandidateLists the
         * cluster's own candidate is the primary one.
         */
        public Candidate(Cluster cluster) {
            value = cluster.channel;
            height = cluster.angle;
            width = cluster.members.size();
            isFirst = true;
        }
    }

    /**
     * Holds one accepted set of values with two measures; see makeCombination for which computed
     * number lands in each field.
     */
    static class Combination {
        public Integer[] values = null;
        public float score = 0.0f;
        public float rank = 0.0f;

        public Combination(Integer[] values, float score, float rank) {
            this.values = values;
            this.score = score;
            this.rank = rank;
        }
    }

    /**
     * accept receives a candidate's value together with its group index and the number of groups,
     * so a filter can allow different values at different positions.
     */
    interface CandidateFilter {
        boolean accept(int value, int index, int total);
    }

    /**
     * Returning false rejects the combination, and makeCombination then yields null instead.
     */
    interface CombinationValidator {
        boolean validate(Integer[] values);
    }

    /**
     * Replaces the default mapping, which boxes each candidate's value in group order.
     */
    interface ValueMapper {
        Integer[] map(Candidate[] items);
    }

    private static final float tolerance = -0.001f;

    /**
     * Builds one group per cluster, in cluster order: the primary candidate built from the cluster
     * comes first, followed by one candidate per summary in list order. An empty cluster list
     * gives an empty array.
     */
    protected static List<Candidate>[] createCandidateLists(List<Cluster> clusters) {
        List<Candidate>[] result = (List<Candidate>[]) new List[clusters.size()];
        for (int i = 0; i < clusters.size(); i++) {
            Cluster cluster = clusters.get(i);
            List<Candidate> items = new ArrayList<>();
            result[i] = items;
            items.add(new Candidate(cluster));
            List<Cluster.Summary> summaries = cluster.summaries;
            for (int j = 0; j < summaries.size(); j++) {
                items.add(new Candidate(summaries.get(j)));
            }
        }
        return result;
    }

    /**
     * Returns new lists, so the input groups are left unchanged; a null filter copies every
     * candidate, and group positions are kept even when a group becomes empty.
     */
    protected static List<Candidate>[] filterCandidates(List<Candidate>[] groups, CandidateFilter filter) {
        List<Candidate>[] result = (ArrayList<Candidate>[]) new ArrayList[groups.length];
        for (int i = 0; i < groups.length; i++) {
            List<Candidate> group = groups[i];
            List<Candidate> items = new ArrayList<>();
            result[i] = items;
            if (null == filter) {
                items.addAll(group);
            } else {
                for (int j = 0; j < group.size(); j++) {
                    if (true == filter.accept(group.get(j).value, i, groups.length)) {
                        items.add(group.get(j));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Callers stop on true: a single empty group leaves no candidate for its position, and zero
     * groups leave nothing to combine.
     */
    protected static boolean anyEmpty(List<Candidate>[] groups) {
        if (groups.length <= 0) {
            return true;
        }
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].size() <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Narrows each group independently with pickCandidates; the result array has the same length
     * and order as the input.
     */
    protected static List<Candidate>[] buildSelections(List<Candidate>[] groups, boolean relaxed) {
        List<Candidate>[] result = (List<Candidate>[]) new List[groups.length];
        for (int i = 0; i < groups.length; i++) {
            result[i] = pickCandidates(groups[i], relaxed);
        }
        return result;
    }

    // Sums how far the alternative candidates come close to the primary one; zero means nothing worth trying.
    protected static double scoreList(List<Candidate> source, boolean relaxed) {
        // A group with at most one candidate has no alternative, and pruneLists then keeps it as a
        // single primary.
        if (source.size() <= 1) {
            return 0.0d;
        }
        double heightWeight = 1.0d;
        double sizeWeight = 1.0d;
        double tolerance = 0.07d;
        double drop = 0.75d;
        float toleranceNegative = -0.07f;
        double score = 0.0d;
        Candidate first = null;
        Candidate widest = source.get(0);
        Candidate tallest = source.get(0);
        // One pass finds the flagged primary (the last flagged item wins if more than one is
        // flagged), the widest item and the tallest item; on equal widths or heights the earlier
        // item is kept.
        for (int i = 0; i < source.size(); i++) {
            Candidate item = source.get(i);
            if (true == item.isFirst) {
                first = item;
            }
            if (widest.width < item.width) {
                widest = item;
            }
            if (tallest.height < item.height) {
                tallest = item;
            }
        }
        // Without a flagged primary the widest candidate stands in, so the two null checks below
        // always take the primary's measures.
        if (null == first) {
            first = widest;
        }
        int minWidth = widest.width;
        if (null != first) {
            minWidth = first.width;
        }
        float minHeight = tallest.height;
        if (null != first) {
            minHeight = first.height;
        }
        // Thresholds are relative to the primary. Example: primary width 10 and height 0.90 give
        // widthLimit 7 and heightLimit 0.83, so a candidate of width 8 and height 0.85 qualifies
        // while one of width 6 does not.
        int widthLimit = (int) (minWidth * drop);
        float heightLimit = minHeight + toleranceNegative;
        List<Candidate> chosen = new ArrayList<>();
        chosen.add(first);
        // containsValue compares by value, so the widest is skipped when it shares the primary's
        // value, and later candidates with an already chosen value are skipped too.
        if (false == containsValue(chosen, widest)) {
            chosen.add(widest);
        }
        for (int i = 0; i < source.size(); i++) {
            Candidate item = source.get(i);
            if (true == containsValue(chosen, item)) {
            } else if (widthLimit <= item.width && heightLimit <= item.height) {
                chosen.add(item);
            } else if (true == relaxed && tallest.height + -0.001f <= item.height) {
                chosen.add(item);
            }
        }
        // The primary is removed by reference, since Candidate keeps the default equals, so it
        // adds nothing to the sum below; every remaining candidate, including the widest, is
        // measured against it.
        chosen.remove(first);
        // The first term rewards a group whose tallest candidate is taller than its widest; each
        // chosen candidate then adds its height minus the primary's plus 0.07, floored at zero.
        // Continuing the example, the width 8, height 0.85 candidate adds 0.85 - 0.90 + 0.07 =
        // 0.02.
        score += MathHelper.max((tallest.height - widest.height) * heightWeight, 0.0d);
        for (int i = 0; i < chosen.size(); i++) {
            score += MathHelper.max(((chosen.get(i).height - first.height) + tolerance) * sizeWeight, 0.0d);
        }
        return score;
    }

    /**
     * Keeps a group's primary, widest and tallest candidates in that order, then every other
     * candidate passing the same width and height limits as scoreList, dropping later candidates
     * whose value is already present. Unlike scoreList, a missing primary is not replaced, so the
     * limits then use the widest width and the tallest height.
     */
    protected static List<Candidate> pickCandidates(List<Candidate> source, boolean relaxed) {
        double drop = 0.75d;
        float tolerance = -0.07f;
        List<Candidate> result = new ArrayList<>();
        // An empty group stays empty and a single candidate is copied as is, before any limit is
        // applied.
        if (source.size() == 0) {
            return result;
        }
        if (source.size() == 1) {
            result.addAll(source);
            return result;
        }
        Candidate first = null;
        Candidate widest = source.get(0);
        Candidate tallest = source.get(0);
        for (int i = 0; i < source.size(); i++) {
            Candidate item = source.get(i);
            if (true == item.isFirst) {
                first = item;
            }
            if (widest.width < item.width) {
                widest = item;
            }
            if (tallest.height < item.height) {
                tallest = item;
            }
        }
        int minWidth = widest.width;
        if (null != first) {
            minWidth = first.width;
        }
        float minHeight = tallest.height;
        if (null != first) {
            minHeight = first.height;
        }
        int widthLimit = (int) (minWidth * drop);
        float heightLimit = minHeight + tolerance;
        List<Candidate> filtered = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            Candidate item = source.get(i);
            if (widthLimit <= item.width && heightLimit <= item.height) {
                filtered.add(item);
            } else if (true == relaxed && tallest.height + -0.001f <= item.height) {
                filtered.add(item);
            }
        }
        // containsValue treats null as present, so a group without a flagged primary simply starts
        // with its widest candidate.
        if (false == containsValue(result, first)) {
            result.add(first);
        }
        if (false == containsValue(result, widest)) {
            result.add(widest);
        }
        if (false == containsValue(result, tallest)) {
            result.add(tallest);
        }
        // filtered may repeat the anchors added above; the value check keeps each value once.
        for (int i = 0; i < filtered.size(); i++) {
            Candidate item = filtered.get(i);
            if (true == containsValue(result, item)) {
            } else {
                result.add(item);
            }
        }
        return result;
    }

    // A null item counts as already present so that it is never added.
    protected static boolean containsValue(List<Candidate> source, Candidate item) {
        if (null == item) {
            return true;
        }
        // Values are compared, not identities, so two distinct candidates with the same value
        // count as one.
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).value == item.value) {
                return true;
            }
        }
        return false;
    }

    // Keeps only the primary candidate per group, then expands the best-scoring groups while the product of sizes stays within the budget.
    protected static List<Candidate>[] pruneLists(List<Candidate>[] groups, int budget, boolean relaxed) {
        // Each group first shrinks to its primary: the first flagged candidate, or the widest one
        // when none is flagged. The scan stops at the flag, so widest only covers earlier
        // candidates and is unused then. group.get(0) needs non-empty groups, which combineAll
        // ensures through anyEmpty and pickCandidates.
        List<Candidate>[] result = (List<Candidate>[]) new List[groups.length];
        for (int i = 0; i < groups.length; i++) {
            List<Candidate> group = groups[i];
            Candidate first = null;
            Candidate widest = group.get(0);
            for (int j = 0; j < group.size(); j++) {
                Candidate item = group.get(j);
                if (true == item.isFirst) {
                    first = item;
                    break;
                }
                if (widest.width < item.width) {
                    widest = item;
                }
            }
            if (null == first) {
                first = widest;
            }
            List<Candidate> subset = new ArrayList<>();
            result[i] = subset;
            subset.add(first);
        }
        List<ScoredIndex> ranked = new ArrayList<>();
        // Only groups with a positive scoreList value can be expanded; the others stay single.
        for (int i = 0; i < groups.length; i++) {
            double score = scoreList(groups[i], relaxed);
            if (0.0d < score) {
                ranked.add(new ScoredIndex(score, i));
            }
        }
        // Sorting ascending and reversing puts the highest score first; with equal scores the
        // stable sort keeps index order, so the reverse puts the higher group index first.
        Collections.sort(ranked);
        Collections.reverse(ranked);
        // total is the number of combinations the current subsets produce. Example: with budget 20
        // and ranked group sizes 3, 4 and 2, totals go 3 then 12, and the third group would give
        // 24, so it stays single.
        int total = 1;
        for (int i = 0; i < ranked.size(); i++) {
            ScoredIndex entry = ranked.get(i);
            List<Candidate> group = groups[entry.index];
            int groupSize = group.size();
            // Stops at the first group that would exceed the budget; later ranked groups are not
            // tried even if smaller.
            if (budget < groupSize * total) {
                break;
            }
            total *= groupSize;
            List<Candidate> subset = new ArrayList<>();
            result[entry.index] = subset;
            subset.addAll(group);
        }
        return result;
    }

    /**
     * Walks every index tuple over the groups, the first group's index changing fastest, and keeps
     * each combination that makeCombination accepts. The number of tuples is the product of group
     * sizes, which combineAll bounds through pruneLists.
     */
    protected static List<Combination> enumerateCombinations(List<Candidate>[] groups, CombinationValidator validator, ValueMapper mapper) {
        List<Combination> result = new ArrayList<>();
        // Each group's primary width serves as the reference in the log weighting of
        // makeCombination.
        int[] priority = currentValues(groups);
        int[] indexes = new int[groups.length];
        int total = 1;
        for (int i = 0; i < groups.length; i++) {
            total *= groups[i].size();
        }
        for (int i = 0; i < total; i++) {
            Candidate[] sample = new Candidate[groups.length];
            for (int j = 0; j < indexes.length; j++) {
                sample[j] = groups[j].get(indexes[j]);
            }
            Combination combination = makeCombination(sample, validator, priority, mapper);
            if (null != combination) {
                result.add(combination);
            }
            // Advance the indexes like an odometer; stop once every position has wrapped.
            int j = 0;
            boolean moved = true;
            while (true) {
                indexes[j]++;
                if (indexes[j] < groups[j].size()) {
                    break;
                }
                indexes[j] = 0;
                j++;
                if (indexes.length <= j) {
                    moved = false;
                    break;
                }
            }
            if (false == moved) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the width, not the value, of each group's primary, picked with the same
     * first-flag-or-widest rule as pruneLists.
     */
    protected static int[] currentValues(List<Candidate>[] groups) {
        int[] result = new int[groups.length];
        for (int i = 0; i < groups.length; i++) {
            List<Candidate> group = groups[i];
            Candidate first = null;
            Candidate widest = group.get(0);
            for (int j = 0; j < group.size(); j++) {
                Candidate item = group.get(j);
                if (true == item.isFirst) {
                    first = item;
                    break;
                }
                if (widest.width < item.width) {
                    widest = item;
                }
            }
            if (null == first) {
                first = widest;
            }
            result[i] = first.width;
        }
        return result;
    }

    /**
     * A supplied mapper replaces the default and receives the whole sample at once; otherwise each
     * candidate's value is boxed in group order.
     */
    protected static Integer[] toValues(Candidate[] sample, ValueMapper mapper) {
        if (null != mapper) {
            return mapper.map(sample);
        }
        Integer[] result = new Integer[sample.length];
        for (int i = 0; i < sample.length; i++) {
            result[i] = Integer.valueOf(sample[i].value);
        }
        return result;
    }

    /**
     * Each candidate adds height times log(width) divided by the larger of log(priority width) and
     * 1, and the sum is averaged over groups; a candidate as wide as its group's primary, with
     * that log at least 1, therefore adds exactly its height. rank tracks the smallest height,
     * capped at 1 by its starting value.
     */
    protected static Combination makeCombination(Candidate[] sample, CombinationValidator validator, int[] priority, ValueMapper mapper) {
        Integer[] values = toValues(sample, mapper);
        double score = 0.0d;
        double rank = 1.0d;
        for (int i = 0; i < sample.length; i++) {
            Candidate item = sample[i];
            score += item.height * (float) (MathHelper.log(item.width) / MathHelper.max(MathHelper.log(priority[i]), 1.0d));
            rank = MathHelper.min(rank, item.height);
        }
        score /= sample.length;
        // A null validator accepts everything. The constructor takes (values, score, rank), so the
        // stored score is the smallest height and the stored rank is the averaged weighted height.
        if ((null == validator || true == validator.validate(values))) {
            return new Combination(values, (float) rank, (float) score);
        }
        return null;
    }

    /**
     * Builds the combination made of every group's primary, chosen as in currentValues; it is null
     * when the validator rejects it.
     */
    protected static Combination bestCombination(List<Candidate>[] groups, CombinationValidator validator, ValueMapper mapper) {
        Candidate[] sample = new Candidate[groups.length];
        int[] priority = currentValues(groups);
        for (int i = 0; i < groups.length; i++) {
            List<Candidate> group = groups[i];
            Candidate first = null;
            Candidate widest = group.get(0);
            for (int j = 0; j < group.size(); j++) {
                Candidate item = group.get(j);
                if (true == item.isFirst) {
                    first = item;
                    break;
                }
                if (widest.width < item.width) {
                    widest = item;
                }
            }
            if (null == first) {
                first = widest;
            }
            sample[i] = first;
        }
        return makeCombination(sample, validator, priority, mapper);
    }

    /**
     * Picks, per group, the candidate with the greatest height field (the earliest on ties),
     * ignoring width and the primary flag.
     */
    protected static Combination widestCombination(List<Candidate>[] groups, CombinationValidator validator, ValueMapper mapper) {
        Candidate[] sample = new Candidate[groups.length];
        int[] priority = currentValues(groups);
        for (int i = 0; i < groups.length; i++) {
            List<Candidate> group = groups[i];
            Candidate widest = group.get(0);
            for (int j = 0; j < group.size(); j++) {
                Candidate item = group.get(j);
                if (widest.height < item.height) {
                    widest = item;
                }
            }
            sample[i] = widest;
        }
        return makeCombination(sample, validator, priority, mapper);
    }

    /**
     * Only the ASCII space counts; tabs and other whitespace do not.
     */
    protected static boolean isSpace(char value) {
        switch (value) {
            case ' ':
                return true;
        }
        return false;
    }

    protected static int countSpaces(String source) {
        int result = 0;
        for (int i = 0; i < source.length(); i++) {
            if (true == isSpace(source.charAt(i))) {
                result++;
            }
        }
        return result;
    }

    /**
     * Accepts text made only of upper-case letters, decimal digits and spaces, with at most two
     * spaces. Example: 'AB 12 C' passes, 'A B C D' fails on its three spaces and 'Ab' fails on the
     * lower-case letter; an empty string passes.
     */
    protected static boolean isValidChars(String source) {
        for (int i = 0; i < source.length(); i++) {
            char value = source.charAt(i);
            if (true == CharUtils.isUpperCase(value) || true == CharUtils.isDecimalDigit(value) || isSpace(value)) {
            } else {
                return false;
            }
        }
        if (2 < countSpaces(source)) {
            return false;
        }
        return true;
    }

    /**
     * Two accepted forms: text starting with <FNC1> whose remainder, after every <FNC1> is
     * removed, is all digits (an empty remainder passes); or text of only digits and parentheses
     * containing at least one '(' and one ')', so '(01)123' passes while '0123' fails.
     */
    protected static boolean isValidAiData(String source) {
        if (0 == StringUtil.indexOfString(source, "<FNC1>")) {
            String value = StringUtil.replaceText(source, "<FNC1>", "");
            for (int i = 0; i < value.length(); i++) {
                if (false == CharUtils.isDecimalDigit(value.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        for (int i = 0; i < source.length(); i++) {
            char value = source.charAt(i);
            if (true == CharUtils.isDecimalDigit(value) || value == '(' || value == ')') {
            } else {
                return false;
            }
        }
        // Only the presence of each parenthesis is checked, not their order or pairing.
        if (StringUtil.indexOfString(source, "(") < 0) {
            return false;
        }
        if (StringUtil.indexOfString(source, ")") < 0) {
            return false;
        }
        return true;
    }

    /**
     * Keeps, in input order, results whose text passes either character check.
     */
    protected static List<ExtendedBarcodeResult> filterValidSymbols(List<ExtendedBarcodeResult> source) {
        List<ExtendedBarcodeResult> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            ExtendedBarcodeResult item = source.get(i);
            if (true == isValidChars(item.text)) {
                result.add(item);
            } else if (true == isValidAiData(item.text)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Keeps every result whose values array has the maximal length, so ties all survive; empty
     * input gives an empty list.
     */
    public static List<ExtendedBarcodeResult> filterLongestSymbols(List<ExtendedBarcodeResult> source) {
        List<ExtendedBarcodeResult> result = new ArrayList<>();
        if (source.size() <= 0) {
            return result;
        }
        int maxLength = source.get(0).values.length;
        for (int i = 0; i < source.size(); i++) {
            maxLength = MathHelper.max(maxLength, source.get(i).values.length);
        }
        for (int i = 0; i < source.size(); i++) {
            if (maxLength <= source.get(i).values.length) {
                result.add(source.get(i));
            }
        }
        return result;
    }

    /**
     * Scores each result as (quality - 0.5) * (scale - 0.5) * offsetX, raised by 20% when count is
     * 3 and 10% when count is 2. Example: quality 0.9, scale 0.8, offsetX 10 and count 3 give 0.4
     * * 0.3 * 10 * 1.2 = 1.44.
     */
    protected static ExtendedBarcodeResult bestByScore(List<ExtendedBarcodeResult> source) {
        ExtendedBarcodeResult result = null;
        if (source.size() <= 0) {
            return result;
        }
        result = source.get(0);
        double bestScore = (result.quality - 0.5d) * (result.scale - 0.5d) * result.offsetX;
        if (result.count == 3) {
            bestScore *= 1.2d;
        }
        if (result.count == 2) {
            bestScore *= 1.1d;
        }
        // Starts from a copy of the first result; only a strictly higher score replaces it, and
        // the replacement is the list's own object, so the caller gets a copy only when the first
        // result wins.
        result = new ExtendedBarcodeResult(source.get(0));
        for (int i = 0; i < source.size(); i++) {
            ExtendedBarcodeResult item = source.get(i);
            double score = (item.quality - 0.5d) * (item.scale - 0.5d) * item.offsetX;
            if (item.count == 3) {
                score *= 1.2d;
            }
            if (item.count == 2) {
                score *= 1.1d;
            }
            if (bestScore < score) {
                bestScore = score;
                result = item;
            }
        }
        return result;
    }

    /**
     * Starts from a copy of the first result, keeping its other fields, and raises quality, scale,
     * offsetY and offsetX to their maxima over the list. Example: items (0.5, 0.9) then (0.8, 0.7)
     * as quality and scale give sums 1.4 and 1.5, so the second item's points are taken.
     */
    protected static ExtendedBarcodeResult mergeBounds(List<ExtendedBarcodeResult> source) {
        ExtendedBarcodeResult result = null;
        if (source.size() <= 0) {
            return result;
        }
        result = (ExtendedBarcodeResult) source.get(0).copy();
        for (int i = 0; i < source.size(); i++) {
            ExtendedBarcodeResult item = source.get(i);
            // The comparison uses the maxima gathered so far, so a later item must beat the
            // combined best, not just the previous item.
            if ((result.quality + result.scale) < (item.quality + item.scale)) {
                result.points = item.points;
            }
            result.quality = Math.max(result.quality, item.quality);
            result.scale = Math.max(result.scale, item.scale);
            result.offsetY = Math.max(result.offsetY, item.offsetY);
            result.offsetX = Math.max(result.offsetX, item.offsetX);
        }
        return result;
    }

    /**
     * Same longest-length rule as filterLongestSymbols, applied to decode results.
     */
    protected static List<AlphabetDecoderBase.DecodeResult> filterLongestBars(List<AlphabetDecoderBase.DecodeResult> source) {
        List<AlphabetDecoderBase.DecodeResult> result = new ArrayList<>();
        if (source.size() <= 0) {
            return result;
        }
        int maxLength = source.get(0).values.length;
        for (int i = 0; i < source.size(); i++) {
            maxLength = MathHelper.max(maxLength, source.get(i).values.length);
        }
        for (int i = 0; i < source.size(); i++) {
            if (maxLength <= source.get(i).values.length) {
                result.add(source.get(i));
            }
        }
        return result;
    }

    /**
     * Same text checks as filterValidSymbols, applied to decode results.
     */
    protected static List<AlphabetDecoderBase.DecodeResult> filterValidBars(List<AlphabetDecoderBase.DecodeResult> source) {
        List<AlphabetDecoderBase.DecodeResult> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            AlphabetDecoderBase.DecodeResult item = source.get(i);
            if (true == isValidChars(item.text)) {
                result.add(item);
            } else if (true == isValidAiData(item.text)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns the result with the greatest scaleY, the earliest on ties, or null for an empty
     * list.
     */
    protected static AlphabetDecoderBase.DecodeResult maxByGain(List<AlphabetDecoderBase.DecodeResult> source) {
        AlphabetDecoderBase.DecodeResult result = null;
        if (source.size() <= 0) {
            return result;
        }
        result = source.get(0);
        for (int i = 0; i < source.size(); i++) {
            AlphabetDecoderBase.DecodeResult item = source.get(i);
            if (result.scaleY < item.scaleY) {
                result = item;
            }
        }
        return result;
    }

    /**
     * Among the longest results, prefers those with valid text and falls back to all longest ones
     * when none pass; returns null for empty input.
     */
    public static AlphabetDecoderBase.DecodeResult bestBar(List<AlphabetDecoderBase.DecodeResult> source) {
        AlphabetDecoderBase.DecodeResult result = null;
        List<AlphabetDecoderBase.DecodeResult> maxSize = filterLongestBars(source);
        List<AlphabetDecoderBase.DecodeResult> filtered = filterValidBars(maxSize);
        if (0 < filtered.size()) {
            result = maxByGain(filtered);
        } else {
            result = maxByGain(maxSize);
        }
        return result;
    }

    /**
     * Like bestBar without the text check.
     */
    public static AlphabetDecoderBase.DecodeResult topBar(List<AlphabetDecoderBase.DecodeResult> source) {
        List<AlphabetDecoderBase.DecodeResult> filtered = filterLongestBars(source);
        return maxByGain(filtered);
    }

    /**
     * Same preference as bestBar, ranked by bestByScore instead of scaleY.
     */
    public static ExtendedBarcodeResult bestSymbol(List<ExtendedBarcodeResult> source) {
        ExtendedBarcodeResult result = null;
        List<ExtendedBarcodeResult> maxSize = filterLongestSymbols(source);
        List<ExtendedBarcodeResult> filtered = filterValidSymbols(maxSize);
        if (0 < filtered.size()) {
            result = bestByScore(filtered);
        } else {
            result = bestByScore(maxSize);
        }
        return result;
    }

    // Groups results by text and merges the group with the largest summed quality and scale.
    public static ExtendedBarcodeResult mergeLargestGroup(List<ExtendedBarcodeResult> source) {
        // Grouping uses exact text equality and the totals add quality plus scale over each group,
        // so a text read many times can beat a single stronger read.
        ExtendedBarcodeResult result = null;
        if (source.size() <= 0) {
            return result;
        }
        PairMap<String, List<ExtendedBarcodeResult>> targetList = new PairMap<>();
        for (ExtendedBarcodeResult item : source) {
            if (true == targetList.containsKey(item.text)) {
                targetList.get(item.text).add(item);
            } else {
                List<ExtendedBarcodeResult> list = new ArrayList<>();
                list.add(item);
                targetList.put(item.text, list);
            }
        }
        List<ExtendedBarcodeResult> targetMax = null;
        float maxTotal = 0.0f;
        for (String key : targetList.keys()) {
            KeyValuePair<String, List<ExtendedBarcodeResult>> pair = new KeyValuePair<>(key, targetList.get(key));
            float total = 0.0f;
            for (ExtendedBarcodeResult item : pair.getValue()) {
                total += item.quality + item.scale;
            }
            // Strict comparison from zero: on equal totals the group met first in key iteration
            // keeps the place.
            if (total > maxTotal) {
                maxTotal = total;
                targetMax = pair.getValue();
            }
        }
        return mergeBounds(targetMax);
    }

    /**
     * Longest results only, ranked by bestByScore without the text check.
     */
    public static ExtendedBarcodeResult bestSymbolOfLongest(List<ExtendedBarcodeResult> source) {
        List<ExtendedBarcodeResult> filtered = filterLongestSymbols(source);
        return bestByScore(filtered);
    }

    /**
     * Returns 0 for an empty list.
     */
    public static int maxDataLength(List<ExtendedBarcodeResult> source) {
        int result = 0;
        for (int i = 0; i < source.size(); i++) {
            result = MathHelper.max(result, source.get(i).values.length);
        }
        return result;
    }

    /**
     * initValue is returned only for an empty list; otherwise it plays no part in the maximum of
     * the scale fields.
     */
    public static float maxHeight(List<ExtendedBarcodeResult> source, float initValue) {
        if (source.size() <= 0) {
            return initValue;
        }
        float result = source.get(0).scale;
        for (int i = 0; i < source.size(); i++) {
            result = Math.max(result, source.get(i).scale);
        }
        return result;
    }

    /**
     * Same as maxHeight but over the quality fields.
     */
    public static float maxWidth(List<ExtendedBarcodeResult> source, float initValue) {
        if (source.size() <= 0) {
            return initValue;
        }
        float result = source.get(0).quality;
        for (int i = 0; i < source.size(); i++) {
            result = Math.max(result, source.get(i).quality);
        }
        return result;
    }

    /**
     * Returns null when there are no clusters or filtering leaves a group empty, otherwise the
     * all-primaries combination, which is itself null if the validator rejects it.
     */
    public static Combination combineBest(List<Cluster> clusters, CandidateFilter filter, CombinationValidator validator, ValueMapper mapper) {
        Combination result = null;
        List<Candidate>[] source = createCandidateLists(clusters);
        List<Candidate>[] groups = filterCandidates(source, filter);
        if (true == anyEmpty(groups)) {
            return result;
        }
        return bestCombination(groups, validator, mapper);
    }

    /**
     * Delegates with no mapper, so combination values are the candidates' own values.
     */
    public static List<Combination> combineAll(List<Cluster> clusters, int budget, CandidateFilter filter, CombinationValidator validator, boolean relaxed) {
        return combineAll(clusters, budget, filter, validator, null, relaxed);
    }

    /**
     * Result order: the all-primaries combination, the greatest-height combination, then the
     * enumerated ones; nothing removes repeats, so the same values can appear more than once.
     */
    public static List<Combination> combineAll(List<Cluster> clusters, int budget, CandidateFilter filter, CombinationValidator validator, ValueMapper mapper, boolean relaxed) {
        List<Combination> result = new ArrayList<>();
        List<Candidate>[] source = createCandidateLists(clusters);
        List<Candidate>[] groups = filterCandidates(source, filter);
        if (true == anyEmpty(groups)) {
            return result;
        }
        Combination bestResult = bestCombination(groups, validator, mapper);
        if (null != bestResult) {
            result.add(bestResult);
        }
        Combination widestResult = widestCombination(groups, validator, mapper);
        if (null != widestResult) {
            result.add(widestResult);
        }
        List<Candidate>[] selections = buildSelections(groups, relaxed);
        // pruneLists scores the already narrowed selections, so the budget applies to groups after
        // pickCandidates has trimmed them.
        List<Candidate>[] pruned = pruneLists(selections, budget, relaxed);
        List<Combination> restItems = enumerateCombinations(pruned, validator, mapper);
        result.addAll(restItems);
        return result;
    }

    /**
     * Orders group indexes by score for pruneLists; compareTo casts its argument, so it expects
     * another ScoredIndex.
     */
    protected static class ScoredIndex implements Comparable {
        public double score;
        public int index;

        public ScoredIndex(double score, int index) {
            this.score = score;
            this.index = index;
        }

        public int compareByScore(ScoredIndex entry) {
            return DoubleHelper.compare(score, entry.score);
        }

        @Override
        public int compareTo(Object obj) {
            return compareByScore((ScoredIndex) obj);
        }
    }
}
