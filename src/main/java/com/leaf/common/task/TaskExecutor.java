/*
 * Singleton scheduler that runs Task objects on a TaskThreadPool fed by a priority queue.
 * Dispatch, finish and group actions are posted as messages to one HandlerThread, so they run one
 * at a time in posting order. enqueue posts a task, and dispatchTask resolves duplicates against
 * TaskStore, then submits it or marks it waiting. The pool's afterExecute posts a finish, which
 * drops the task from the store and tries one waiting task.
 */
package com.leaf.common.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.leaf.common.global.LogManager;
import com.leaf.common.util.DeviceUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    private static TaskExecutor instance = null;

    private static final int MSG_EXECUTE = 0;
    private static final int MSG_FINISH = 1;
    private static final int MSG_GROUP_ACTION = 2;

    /**
     * With a PROCESSOR_COUNT of 4 this gives 9 core threads, at most 65 threads, and a
     * queueCapacity of 10.
     */
    private final int corePoolSize = DeviceUtils.PROCESSOR_COUNT * 2 + 1;
    // 最大线程数
    private final int maxPoolSize = DeviceUtils.PROCESSOR_COUNT * 16 + 1;
    private final int defaultPriority = 1;
    /**
     * A PriorityBlockingQueue is unbounded, so this number is only its starting size there; the
     * real limit on waiting submissions is the check in canStart.
     */
    private final int queueCapacity = corePoolSize + 1;


    private final TaskThreadPool threadPool;

    private final TaskStore taskStore;

    private final Handler handler;


    private StatusListener listener;

    public interface StatusListener {
        void onStatusChanged(int status, String tag);
    }

    private final class TaskCallbacks implements TaskThreadPool.ExecutionCallback {

        /**
         * Runs on the pool thread just before the task body; the status set here is what canStart
         * checks for exclusive groups.
         */
        @Override
        public void beforeExecute(Runnable task) {
            // 执行中
            ((Task<?>) task).setStatus(3);
        }

        /**
         * 粗略的认为任务已结束，但由于无法确认任务是否完全执行完。
         * 这里应发出一个完成消息。在建立的handler中移除任务。
         */
        @Override
        public void afterExecute(Runnable task, Throwable e) {
            ((Task<?>) task).setStatus(4);
            // Store cleanup is posted back to the handler thread rather than done on the worker,
            // keeping TaskStore changes from dispatch and finish on one thread.
            handler.sendMessage(handler.obtainMessage(MSG_FINISH, task));
        }
    }

    private TaskExecutor() {
        // msg
        HandlerThread handlerThread = new HandlerThread("task-handler-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new MessageCallback());

        // create tasks
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(queueCapacity);
        // create pool
        threadPool = new TaskThreadPool(corePoolSize, maxPoolSize, 1,
                TimeUnit.SECONDS, queue, Process.THREAD_PRIORITY_BACKGROUND, new TaskCallbacks());
        // create storage;
        taskStore = new TaskStore(this, queue);
    }

    /**
     * Created on first use under the class lock; that first call starts the handler thread and
     * builds the pool.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /**
     * 入栈当前任务，如果资源允许，任务最终会被执行。
     */
    public void enqueue(Task<?> task) {
        handler.sendMessage(handler.obtainMessage(MSG_EXECUTE, task));
    }

    /**
     * 执行一个简单的Runnable; 将Runnable包装成简单的Task，并将其推送到队列。
     *
     * @param command the runnable task
     */
    public void execute(Runnable command) {
        this.enqueue(TaskWrapper.wrap(command));
    }

    /**
     * 分发任务到线程池；如果已经存在相同的task，则按其重复处理方式丢弃、替换或追加。
     */
    private void dispatchTask(Task<?> task) {
        task.prepare();
        // "dg" 分组的任务不做重复检查，直接启动
        boolean unlimited = "dg".equals(task.getGroup());
        if (unlimited) {
            start(task);
            return;
        }
        Task<?> oldTask = taskStore.find(task);
        if (oldTask != null) {
            // onDuplication picks the outcome, and the listener receives that action code with the
            // new task's tag. For action 2 both tasks stay, and the new one gets a key of its tag
            // plus "_" plus System.currentTimeMillis(). Any other code adds the new task
            // unchanged.
            int action = task.onDuplication();
            // 丢弃新任务
            if (action == 0) {
                if (listener != null)
                    listener.onStatusChanged(action, task.getTag());
                return;
            }
            // 取消旧任务，以新任务替换
            if (action == 1) {
                cancelTask(oldTask);
                if (listener != null)
                    listener.onStatusChanged(action, task.getTag());
            } else if (action == 2) {
                task.key = task.getTag() + "_" +System.currentTimeMillis();
                if (listener != null)
                    listener.onStatusChanged(action, task.getTag());
            }
        }
        // The task is stored even when it can't start now. Status 1 marks it as waiting, and
        // startNextPending looks for exactly that status.
        taskStore.add(task);
        if (canStart(task)) {
            start(task);
        } else {
            task.setStatus(1);
        }
    }

    /**
     * 手动取消一个任务。
     */
    public void cancelTask(Task task) {
        // Runs on the caller's thread when called directly, and on the handler thread when reached
        // from dispatchTask.
        task.cancel(true);
        task.setStatus(5);
        removeTask(task);
        LogManager.getTaskLogger()
                .debug("task was canceled, \ntask=%s \ngroup=%s",
                        task.getTag(), task.getGroup());
    }

    /**
     * 启动一个任务，并将任务放入线程池。
     */
    void start(Task<?> task) {
        task.setStatus(2);
        threadPool.submit(task);
    }

    /**
     * 判断任务是否允许启动。
     */
    boolean canStart(Task<?> newTask) {
        // Counts only submitted tasks still sitting in the pool queue, not running ones; at
        // queueCapacity or more the new task must wait. An exclusive task also waits while any
        // task in its group has status 3, which beforeExecute sets when a thread starts that task.
        int currentCount = threadPool.getQueue().size();
        if (currentCount >= queueCapacity) {
            return false;
        }
        if (!newTask.isExclusive()) {
            return true;
        }
        List<Task<?>> tasks = taskStore.groups.get(newTask.getGroup());
        if (tasks.isEmpty())
            return true;
        Iterator<Task<?>> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            Task<?> next = iterator.next();
            if (next.status == 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * 移除指定任务
     */
    void removeTask(Task task) {
        taskStore.remove(task);
    }

    /**
     * 查找并启动处于排队等待中的下一个任务。
     */
    private void startNextPending() {
        // At most one task starts per finish: the first task with status 1 is tried, and the loop
        // stops there even if canStart refuses it.
        List<Task<?>> pendings = taskStore.getPendingTasks();
        if (pendings == null)
            return;
        Iterator<Task<?>> iterator = pendings.iterator();
        while (iterator.hasNext()) {
            Task<?> next = iterator.next();
            if (next.status == 1) {
                if (canStart(next)) {
                    start(next);
                }
                break;
            }
        }
    }

    /**
     * Runs on the handler thread after a task's afterExecute, freeing its place before looking for
     * a waiting task.
     */
    private void finishTask(Task task) {
        removeTask(task);
        startNextPending();
    }

    /**
     * 提交一个分组操作；类型 2 取消该组的任务。
     *
     * @param type type 操作类型
     * @param tag  tag
     * @param name task name, or null for the whole group
     */
    public void sendGroupAction(int type, String tag, String name) {
        // The type travels in arg1, and the tag and name travel as a two-element array.
        handler.sendMessage(handler.obtainMessage(MSG_GROUP_ACTION, type, 0, new String[]{tag, name}));
    }

    public void cancelGroup(String tag) {
        sendGroupAction(2, tag, null);
    }

    public void cancelInGroup(String tag, String name) {
        sendGroupAction(2, tag, name);
    }

    private final class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXECUTE:
                    dispatchTask((Task<?>) msg.obj);
                    break;
                case MSG_FINISH:
                    finishTask((Task<?>) msg.obj);
                    break;
                case MSG_GROUP_ACTION:
                    // 分组操作
                    int type = msg.arg1;
                    String tag = null;
                    String detail = null;
                    // Accepts a one- or two-element array; a null array or any other length leaves
                    // tag null, and the message is ignored. sendGroupAction always sends two
                    // elements, the second possibly null.
                    String[] obj = (String[]) msg.obj;
                    if (obj != null) {
                        switch (obj.length) {
                            case 1:
                                tag = obj[0];
                                break;
                            case 2:
                                tag = obj[0];
                                detail = obj[1];
                                break;
                        }
                    }
                    if (tag != null) {
                        taskStore.applyGroupAction(type, tag, detail);
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * The listener is invoked from dispatchTask on the handler thread.
     */
    public void setListener(StatusListener listener) {
        this.listener = listener;
    }
}
