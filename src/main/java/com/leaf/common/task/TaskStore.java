package com.leaf.common.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The tasks TaskExecutor has accepted and not yet finished, in order and by group. Used on the
 * executor's handler thread.
 */
public class TaskStore {

    private final TaskExecutor executor;

    private final PriorityBlockingQueue<Runnable> queue;

    private final List<Task<?>> tasks = new ArrayList<Task<?>>();

    final Map<String, List<Task<?>>> groups = new HashMap<String, List<Task<?>>>();

    public TaskStore(TaskExecutor executor, PriorityBlockingQueue<Runnable> queue) {
        this.executor = executor;
        this.queue = queue;
    }

    /**
     * The stored task with the same key, or null.
     */
    public Task<?> find(Task<?> task) {
        if (task.key == null) {
            return null;
        }
        for (Task<?> stored : tasks) {
            if (task.key.equals(stored.key)) {
                return stored;
            }
        }
        return null;
    }

    public void add(Task<?> task) {
        tasks.add(task);
        List<Task<?>> groupTasks = groups.get(task.getGroup());
        if (groupTasks == null) {
            groupTasks = new ArrayList<Task<?>>();
            groups.put(task.getGroup(), groupTasks);
        }
        groupTasks.add(task);
    }

    public void remove(Task<?> task) {
        tasks.remove(task);
        // A cancelled task still waiting in the pool queue is dropped from it.
        queue.remove(task);
        List<Task<?>> groupTasks = groups.get(task.getGroup());
        if (groupTasks != null) {
            groupTasks.remove(task);
            if (groupTasks.isEmpty()) {
                groups.remove(task.getGroup());
            }
        }
    }

    /**
     * All stored tasks in the order they were added, or null when there are none.
     */
    public List<Task<?>> getPendingTasks() {
        return tasks.isEmpty() ? null : new ArrayList<Task<?>>(tasks);
    }

    /**
     * Type 2 cancels the tasks of group tag, or only those named detail when it is non-null.
     */
    public void applyGroupAction(int type, String tag, String detail) {
        if (type != 2) {
            return;
        }
        List<Task<?>> groupTasks = groups.get(tag);
        if (groupTasks == null) {
            return;
        }
        Iterator<Task<?>> iterator = new ArrayList<Task<?>>(groupTasks).iterator();
        while (iterator.hasNext()) {
            Task<?> task = iterator.next();
            if (detail == null || detail.equals(task.getTag())) {
                executor.cancelTask(task);
            }
        }
    }
}
