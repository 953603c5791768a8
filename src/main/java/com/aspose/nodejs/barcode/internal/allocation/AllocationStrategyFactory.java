/*
 * Maps an AllocationType code to a strategy: Standard to probing, Exact to plain byte arrays,
 * ExactMaxAllowed to the throwing variant, and SmallObject to the size-capped one. createStrategy
 * builds a new instance on every call. getStrategy hands back one of four static instances, so its
 * callers share them; none of the four strategy classes has instance fields. A code outside the
 * four constants raises NotSupportedException.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class AllocationStrategyFactory {
    /**
     * Created once at class initialisation and returned by getStrategy.
     */
    private static ProbingStrategy probingStrategy = new ProbingStrategy();
    private static ByteArrayStrategy byteArrayStrategy = new ByteArrayStrategy();
    private static ThrowingStrategy throwingStrategy = new ThrowingStrategy();
    private static LimitedStrategy limitedStrategy = new LimitedStrategy();

    public static AllocationStrategy createStrategy(int allocationType) {
        switch (allocationType) {
            case AllocationType.Standard:
                return new ProbingStrategy();
            case AllocationType.Exact:
                return new ByteArrayStrategy();
            case AllocationType.ExactMaxAllowed:
                return new ThrowingStrategy();
            case AllocationType.SmallObject:
                return new LimitedStrategy();
        }

        // Reached for any code other than 0 to 3; the message names the code through
        // EnumFormatter.toName.
        throw new NotSupportedException(StringUtil.concatAll(new String[]{"Allocation type ", EnumFormatter.toName(AllocationType.class, allocationType), " is not supported."}));
    }

    public static AllocationStrategy getStrategy(int allocationType) {
        switch (allocationType) {
            case AllocationType.Standard:
                return probingStrategy;
            case AllocationType.Exact:
                return byteArrayStrategy;
            case AllocationType.ExactMaxAllowed:
                return throwingStrategy;
            case AllocationType.SmallObject:
                return limitedStrategy;
        }

        throw new NotSupportedException(StringUtil.concatAll(new String[]{"Allocation type ", EnumFormatter.toName(AllocationType.class, allocationType), " is not supported."}));
    }
}
