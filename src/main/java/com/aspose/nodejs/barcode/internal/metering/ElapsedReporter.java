/*
 * Takes a start position from a ColorProfile when built, and on reportElapsed adds the difference
 * since then, divided by 1024 twice, to the shared UsageMeter; a difference of 2097152 adds 2.0
 * units.
 */
package com.aspose.nodejs.barcode.internal.metering;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public class ElapsedReporter {
    private final long startTime;
    private final ColorProfile clock;

    public ElapsedReporter(ColorProfile clock) {
        startTime = clock.getPosition();
        this.clock = clock;
    }

    public void reportElapsed() {
        long elapsedMicroseconds = clock.getPosition() - startTime;
        UsageMeter.getInstance().addUnits(elapsedMicroseconds / 1024.0 / 1024);
    }
}
