/*
 * Static pool that runs queued callbacks on a lazily created fixed-size ThreadPoolExecutor and
 * hands wait registrations to a separate TimedExecutor. Each enqueue submits the callback under
 * lock, records its future and makes sure a pump thread is running. The pump polls every 100 ms
 * and removes finished futures. Once none remain, it shuts the executor down and clears it, so the
 * next enqueue creates a new one.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadPool {
    private static int maxThreads = 500;
    private static int minThreads = 2;
    private static int idleTimeout = 1000;
    private static int initialThreads = 2;
    /**
     * Null until first use, and null again after the pump shuts it down.
     */
    static ThreadPoolExecutor executor;
    private static TimedExecutor dispatcher;
    /**
     * Futures of submitted callbacks that the pump has not yet seen finish.
     */
    static ObjectList<Future<?>> pendingFutures = new ObjectList<Future<?>>();
    /**
     * True while a pump thread is looping; the pump resets it under lock just before exiting.
     */
    static AtomicBoolean pumpRunning = new AtomicBoolean(false);
    static final Object lock = new Object();

    static {
        dispatcher = new TimedExecutor(minThreads);
    }

    private static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The core size equals the maximum and the queue is unbounded, so up to maxThreads
            // callbacks run at once and the rest wait in the queue.
            executor = new ThreadPoolExecutor(maxThreads, maxThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        }
        return executor;
    }

    private ThreadPool() {

    }

    public static void getAvailableThreads(int[] workers, int[] completionPortThreads) {
        // Only workers[0] is filled. Example: a maximum of 500 with 3 active gives 497. Calling
        // this creates the executor if none exists.
        workers[0] = getExecutor().getMaximumPoolSize() - getExecutor().getActiveCount();
        return;
    }

    public static void getActiveThreads(int[] workers, int[] completionPortThreads) {
        workers[0] = getExecutor().getActiveCount();
        return;
    }

    public static void getMinThreads(int[] workers, int[] completionPortThreads) {
        workers[0] = minThreads;
        return;
    }

    public static boolean enqueue(final QueuedCallback callback) {
        return enqueue(callback, null);
    }

    public static boolean enqueue(final QueuedCallback callback, final Object state) {
        // Submit, add and startPump run under the lock the pump takes before its empty check. The
        // pump therefore cannot shut the executor down between a submit and the add that records
        // it.
        synchronized (lock) {
            Future<?> f = getExecutor().submit(new Runnable() {
                public void run() {
                    callback.invoke(state);
                }
            });
            pendingFutures.add(f);
            startPump();
        }
        return true;
    }

    public static boolean setMaxThreads(int workers, int completionPortThreads) {
        ThreadPoolExecutor pool = getExecutor();
        // Core size may not exceed the maximum, so when growing the maximum is raised first, and
        // when shrinking the core is lowered first.
        if (workers > pool.getMaximumPoolSize()) {
            pool.setMaximumPoolSize(workers);
            pool.setCorePoolSize(workers);
        } else {
            pool.setCorePoolSize(workers);
            pool.setMaximumPoolSize(workers);
        }
        maxThreads = workers;
        // The dispatcher's maximum follows the same count; completionPortThreads is ignored here
        // and in setMinThreads.
        dispatcher.setMaximumPoolSize(workers);
        return true;
    }

    public static boolean setMinThreads(int workers, int completionPortThreads) {
        minThreads = workers;
        // Only the dispatcher's core size changes; the callback executor is not resized.
        dispatcher.setCorePoolSize(minThreads);
        return true;
    }

    public static boolean unsafeEnqueue(final QueuedCallback callback, final Object state) {
        enqueue(callback, state);
        return true;
    }

    /**
     * Waits go to the dispatcher, so they are not affected when the pump shuts down the callback
     * executor.
     */
    public static CancellableTimer execute(WaitHandle waitableObject, AsyncAction callback, Object state, int timeoutMilliseconds, boolean executeOnlyOnce) {
        return dispatcher.scheduleWait(waitableObject, callback, state, timeoutMilliseconds, executeOnlyOnce);
    }

    public static CancellableTimer execute(WaitHandle waitableObject, AsyncAction callback, Object state, long timeoutMilliseconds, boolean executeOnlyOnce) {
        return dispatcher.scheduleWait(waitableObject, callback, state, timeoutMilliseconds, executeOnlyOnce);
    }

    public static CancellableTimer execute(WaitHandle waitableObject, AsyncAction callback, Object state, TimeZoneInfo timeout,
            boolean executeOnlyOnce) {
        return dispatcher.scheduleWait(waitableObject, callback, state, timeout, executeOnlyOnce);
    }

    // Starts a background thread that drops finished futures and shuts the executor down once none are pending.
    private static void startPump() {
        // The check and the set are separate steps, but the only caller holds lock, so two
        // enqueues cannot both start a pump.
        if (!pumpRunning.get()) {
            pumpRunning.set(true);
            new ManagedThread(new ThreadStart() {
                public void run() {
                    // This unlocked size check only decides whether to loop again; the empty check
                    // that leads to shutdown is repeated under lock.
                    while (pendingFutures.size() > 0) {
                        synchronized (lock) {
                            pendingFutures.removeMatching(new CompletedFutureFilter());
                            if (pendingFutures.size() == 0) {
                                if (executor != null) {
                                    executor.shutdown();
                                }
                                executor = null;
                                pumpRunning.set(false);
                                break;
                            }
                        }
                        // The sleep happens outside the lock so enqueue is not blocked while the
                        // pump waits.
                        ManagedThread.sleep(100);
                    }
                }
            }).start();
        }
    }
}
