package com.aspose.nodejs.barcode.internal.cancellation;

/**
 * The NoStop class always returns false on stop check.
 */
public class NoStop implements StopCheck {
    /**
     * No stopping check ever.
     * @param throwIfStopped This value is not considered here.
     * @return This method returns false as it never stops action.
     */
    @Override
    public final boolean check(boolean throwIfStopped) {
        // Never stops, so throwIfStopped has no effect and nothing is thrown.
        return false;
    }
}
