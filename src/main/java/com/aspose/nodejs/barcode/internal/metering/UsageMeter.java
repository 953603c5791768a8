/*
 * Accumulates usage units and counts in a process-wide singleton and starts an asynchronous report
 * when enough has built up. addUnits and addCount add under their own locks, then start a
 * ReportThread if the last report is over twelve hours old, or over five seconds old with the
 * total above its threshold. takeUnits and takeCount read and reset the totals.
 */
package com.aspose.nodejs.barcode.internal.metering;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UsageMeter {
    protected static UsageMeter instance;
    private double pendingUnits = 0;
    private long pendingCount = 0;
    private Lock countLock = new ReentrantLock();
    private Lock unitsLock = new ReentrantLock();
    /**
     * Starts at zero, so the first add after startup finds an elapsed time far above twelve hours
     * and reports at once.
     */
    private long lastReportTime = 0;
    private Lock timeLock = new ReentrantLock();
    /**
     * Units must exceed 100, or counts 30, for an early report; the two intervals are in
     * milliseconds, 5,000 and 43,200,000.
     */
    private final double unitThreshold = 100.0;
    private final long countThreshold = 30;
    private final long minIntervalMs = 5 * 1000;
    private final long maxIntervalMs = 12 * 3600 * 1000;
    long startTime = -1;
    int flushState = 0;
    Lock stateLock = new ReentrantLock();
    long epoch = -1;
    Lock epochLock = new ReentrantLock();

    static {
        instance = new UsageMeter();
    }

    UsageMeter() {

    }

    public static UsageMeter getInstance() {
        return instance;
    }

    private long getLastReportTime() {
        timeLock.lock();
        try {
            return lastReportTime;
        } finally {
            timeLock.unlock();
        }
    }

    private void setLastReportTime(long time) {
        timeLock.lock();
        try {
            lastReportTime = time;
        } finally {
            timeLock.unlock();
        }
    }

    public void addUnits(double units) {
        addUnits(units, true);
    }

    void addUnits(double units, boolean immediate) {
        // While the mode is zero the amount is dropped, not kept for later.
        if (UsageSink.getMode() == 0) {
            return;
        }
        double totalUnits;
        unitsLock.lock();
        try {
            pendingUnits += units;
            // The total is copied under the lock so the threshold test below sees the value this
            // call produced.
            totalUnits = pendingUnits;
        } finally {
            unitsLock.unlock();
        }

        // With immediate false the amount is only added and no report is considered.
        if (immediate) {
            // Report when the last report is too old, or when enough has piled up since a short pause
            boolean processImmediately = false;
            long timeSinceLastRequest = System.currentTimeMillis() - getLastReportTime();
            // Example: 120 pending units six seconds after the last report start a report; the
            // same 120 units three seconds after stay pending.
            if (timeSinceLastRequest > maxIntervalMs) {
                processImmediately = true;
            } else if (timeSinceLastRequest > minIntervalMs && totalUnits > unitThreshold) {
                processImmediately = true;
            }

            if (processImmediately) {
                new ReportThread().start();
                setLastReportTime(System.currentTimeMillis());
            }
        }
    }

    void addCount(long count) {
        addCount(count, true);
    }

    void addCount(long count, boolean immediate) {
        if (UsageSink.getMode() == 0) {
            return;
        }
        long totalCount;
        countLock.lock();
        try {
            pendingCount += count;
            totalCount = pendingCount;
        } finally {
            countLock.unlock();
        }

        if (immediate) {
            // Report when the last report is too old, or when enough has piled up since a short pause
            boolean processImmediately = false;
            long timeSinceLastRequest = System.currentTimeMillis() - getLastReportTime();
            // Same test against countThreshold: 31 pending counts after more than five seconds
            // report, 30 do not.
            if (timeSinceLastRequest > maxIntervalMs) {
                processImmediately = true;
            } else if (timeSinceLastRequest > minIntervalMs && totalCount > countThreshold) {
                processImmediately = true;
            }

            if (processImmediately) {
                new ReportThread().start();
                setLastReportTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Reads and zeroes the total in one locked step, so an add racing with it lands in this result
     * or the next.
     */
    double takeUnits() {
        unitsLock.lock();
        try {
            double units = pendingUnits;
            pendingUnits = 0;
            return units;
        } finally {
            unitsLock.unlock();
        }
    }

    long takeCount() {
        countLock.lock();
        try {
            long count = pendingCount;
            pendingCount = 0;
            return count;
        } finally {
            countLock.unlock();
        }
    }

    private class ReportThread extends Thread {
        @Override
        public void run() {
            UsageSink usageSink = UsageSink.getInstance();
            if (usageSink != null)
                usageSink.sendReport();
        }
    }
}
