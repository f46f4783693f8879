/*
 * ThreadPoolExecutor for Task objects that reports each run to an ExecutionCallback on the worker
 * thread, before and after it. Threads come from PriorityThreadFactory, which wraps each worker so
 * it first sets its own Android priority.
 */
package com.leaf.common.task;

import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pool whose threads run at the given Android thread priority (10 = background). Tasks are queued
 * as they are, so the priority queue can order them.
 */
public class TaskThreadPool extends ThreadPoolExecutor {

    private final ExecutionCallback callback;

    public interface ExecutionCallback {
        void beforeExecute(Runnable task);

        void afterExecute(Runnable task, Throwable e);
    }

    public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue<Runnable> workQueue, int threadPriority, ExecutionCallback callback) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new PriorityThreadFactory(threadPriority));
        this.callback = callback;
    }

    public void submit(Task<?> task) {
        // execute queues the task object itself rather than a new FutureTask wrapping it, as the
        // inherited submit overloads would.
        execute(task);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        callback.beforeExecute(r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // A Task is a FutureTask, which catches failures inside run, so t here is normally null;
        // failures show up through the future.
        callback.afterExecute(r, t);
    }

    private static final class PriorityThreadFactory implements ThreadFactory {
        private final int priority;
        private int count;

        PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        /**
         * Synchronized because threads may be created from several callers at once; count numbers
         * them task-pool-1, task-pool-2 and so on.
         */
        @Override
        public synchronized Thread newThread(Runnable r) {
            return new Thread(new PriorityRunnable(r, priority), "task-pool-" + (++count));
        }
    }

    private static final class PriorityRunnable implements Runnable {
        private final Runnable runnable;
        private final int priority;

        PriorityRunnable(Runnable runnable, int priority) {
            this.runnable = runnable;
            this.priority = priority;
        }

        @Override
        public void run() {
            // Process.setThreadPriority without a thread id applies to the calling thread, so it
            // has to run on the new thread itself.
            Process.setThreadPriority(priority);
            runnable.run();
        }
    }
}
