/*
 * Wraps each incoming task in a PriorityRunnable so the queue's comparator can order it. Tasks
 * that cannot start at once wait in the shared priority queue, ordered first by priority and then
 * by sequence number.
 */
package com.velvaro.masterwifikey.mvp.model.api.service.socket;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Fixed-size pool whose queued tasks run by priority (HIGH first); tasks of equal priority run
 * in submission order when fifo, newest first otherwise. Worker threads are daemons.
 */
public class PriorityExecutor extends ThreadPoolExecutor {

    /**
     * Shared by every executor. Each PriorityRunnable takes the next value when it is constructed,
     * so ties are broken by creation order, not by the moment of submission.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public PriorityExecutor(int poolSize, boolean fifo) {
        // Core and maximum sizes are both poolSize and the queue is unbounded, so the pool never
        // grows past poolSize and extra tasks wait in the queue.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<>(11, (a, b) -> {
                    PriorityRunnable x = (PriorityRunnable) a;
                    PriorityRunnable y = (PriorityRunnable) b;
                    // Enum comparison follows declaration order, HIGH < NORMAL < LOW. The queue
                    // hands out its smallest element first, so HIGH runs first.
                    int byPriority = x.priority.compareTo(y.priority);
                    if (byPriority != 0) {
                        return byPriority;
                    }
                    // Equal priorities with sequences 5 and 7: with fifo, compare(5, 7) is
                    // negative and 5 runs first; otherwise the arguments are swapped and 7 runs
                    // first.
                    return fifo ? Long.compare(x.sequence, y.sequence) : Long.compare(y.sequence, x.sequence);
                }),
                r -> {
                    Thread thread = new Thread(r, "PriorityExecutor");
                    thread.setDaemon(true);
                    return thread;
                });
    }

    /** A plain Runnable is queued with NORMAL priority. */
    @Override
    public void execute(Runnable command) {
        super.execute(command instanceof PriorityRunnable ? command : new PriorityRunnable(Priority.NORMAL, command));
    }

    public enum Priority {
        HIGH, NORMAL, LOW
    }

    public static class PriorityRunnable implements Runnable {
        final Priority priority;
        final long sequence = SEQUENCE.getAndIncrement();
        private final Runnable runnable;

        public PriorityRunnable(Priority priority, Runnable runnable) {
            // A null priority is queued as NORMAL.
            this.priority = priority == null ? Priority.NORMAL : priority;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }
}
