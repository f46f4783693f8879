package com.leaf.common.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A named unit of work in a group. Tasks are ordered by creation in the pool's priority queue.
 */
public abstract class Task<T> extends FutureTask<T> implements Comparable<Task<?>> {

    private static final AtomicLong sequence = new AtomicLong();

    private final long order = sequence.getAndIncrement();

    /**
     * 1 pending, 2 submitted, 3 running, 4 finished, 5 cancelled (set by TaskExecutor).
     */
    volatile int status;

    /**
     * Duplicate key; the name unless TaskExecutor makes it unique.
     */
    String key;

    protected String name;

    protected String group;

    public Task(Callable<T> callable) {
        super(callable);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void prepare() {
        if (key == null) {
            key = name;
        }
    }

    public String getGroup() {
        return group;
    }

    public String getTag() {
        return name;
    }

    /**
     * 0 drops the new task, 1 cancels the old one, 2 keeps both.
     */
    public int onDuplication() {
        return 2;
    }

    public boolean isExclusive() {
        return false;
    }

    @Override
    public int compareTo(Task<?> another) {
        return order < another.order ? -1 : (order == another.order ? 0 : 1);
    }
}
