/*
 * Holds a group of scan candidates together with a symbol type, the index of its first candidate,
 * their mean score and a size-weighted score, and picks the better of two groups. The main
 * constructor copies the candidate list and derives average and score from it. The copy
 * constructor duplicates each candidate through copy(). best compares groups by score when
 * bestType is 0 and by average when it is 1, matching the WEIGHT and QUALITY constants in
 * BestType.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;

import java.util.ArrayList;
import java.util.List;

public class ScoredGroup {
    List<Candidate> items = new ArrayList();
    int type = -1;
    int start = -1;
    double average = 0.0;
    double score = 0.0;

    /**
     * items must hold at least one candidate, because start is read from the first one before any
     * size check.
     */
    public ScoredGroup(List<Candidate> items, int symbolType) {
        this.type = symbolType;
        this.items.addAll(items);
        this.start = this.items.get(0).index;
        this.average = 0.0;

        for(int i = 0; i < this.items.size(); ++i) {
            this.average += (double)this.items.get(i).score;
        }

        // Example: scores 0.8 and 0.9 average 0.85, so score = (0.85 − 0.6) × log(2). An average
        // of 0.5 is floored to 0.01. A one-item group gets log(1) = 0.
        if (0 < this.items.size()) {
            this.average /= (double)this.items.size();
        }

        // Quality above 0.6 (capped at 0.95), weighted by group size
        this.score = MathHelper.max(MathHelper.min(this.average, 0.95) - 0.6, 0.01) * MathHelper.log(this.items.size());
    }

    /**
     * Candidates are copied one by one, while type, start, average and score are taken over as
     * they are rather than recomputed.
     */
    public ScoredGroup(ScoredGroup group) {
        this.type = group.type;
        this.start = group.start;
        this.average = group.average;
        this.score = group.score;

        for(int i = 0; i < group.items.size(); ++i) {
            this.items.add(group.items.get(i).copy());
        }

    }

    /**
     * Ties go to group1 because both tests use <=. When only one group is non-null it is returned
     * whatever bestType is, so an unknown bestType throws only when both groups are present.
     */
    public static ScoredGroup best(ScoredGroup group1, ScoredGroup group2, int bestType) {
        if (null == group1 && null == group2) {
            return null;
        } else if (null != group1 && null != group2) {
            switch(bestType) {
                case 0:
                    if (group2.score <= group1.score) {
                        return group1;
                    }

                    return group2;
                case 1:
                    if (group2.average <= group1.average) {
                        return group1;
                    }

                    return group2;
                default:
                    throw new BarCodeException("bestType must be Weight or Quality.");
            }
        } else {
            return null != group1 ? group1 : group2;
        }
    }

    /**
     * Integer codes for the bestType argument of best, registered with EnumBase under the names
     * Weight and Quality.
     */
    static final class BestType extends EnumBase {
        public static final int WEIGHT = 0;
        public static final int QUALITY = 1;

        private BestType() {
        }

        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(ScoredGroup.BestType.class, Integer.class) {
                {
                    this.addValue("Weight", 0L);
                    this.addValue("Quality", 1L);
                }
            });
        }
    }
}
