/*
 * Runs KeyedTask jobs on one shared scheduled thread pool and serializes tasks that share a group.
 * enqueue submits a task unless a queued task of the same group is still tracked, in which case it
 * only waits in pendingTasks; when a tracked task finishes, finishTask removes it and enqueues the
 * first waiting task of its group. Tasks with neither name nor group are submitted without
 * tracking. pendingTasks is guarded by the TaskScheduler class monitor, which enqueue also holds,
 * so the nested call from finishTask re-enters it.
 */
package app.media.scan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskScheduler {

    /**
     * Pool size is twice the processor count, so four cores give eight threads.
     */
    public static final Executor scheduledExecutor = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors());
    /**
     * Same object as scheduledExecutor, so the instanceof checks in enqueue see a
     * ScheduledExecutorService.
     */
    public static final Executor executor = scheduledExecutor;

    public static final List<KeyedTask> pendingTasks = new ArrayList<>();

    public abstract static class KeyedTask implements Runnable {

        public final AtomicBoolean started = new AtomicBoolean();
        public String name;
        public String group;
        public Future<?> future;
        public long scheduledAt;
        /**
         * Set once the task is handed to the executor; enqueue treats a tracked queued task as its
         * group's current holder.
         */
        public boolean queued;
        public long delayMillis;

        /**
         * An empty name or group stays null, and a non-positive delay leaves delayMillis and
         * scheduledAt at zero, meaning the task is submitted without scheduling.
         */
        public KeyedTask(String name, long delayMillis, String group) {
            if (!"".equals(name)) this.name = name;
            if (delayMillis > 0) {
                this.delayMillis = delayMillis;
                scheduledAt = System.currentTimeMillis() + delayMillis;
            }
            if (!"".equals(group)) this.group = group;
        }

        @Override
        public void run() {
            // The started flag makes each task instance execute at most once even if it is
            // submitted twice.
            if (started.getAndSet(true)) return;
            try {
                threadTag.set(group);
                execute();
            } finally {
                finishTask();
            }
        }

        public abstract void execute();

        public final void finishTask() {
            if (name == null && group == null) return;
            // Clears the group tag that run set on this thread before execute.
            threadTag.set(null);
            synchronized (TaskScheduler.class) {
                pendingTasks.remove(this);
                if (group != null) {
                    KeyedTask found = null;
                    // Remove the first pending task with the same group.
                    for (int i = 0, n = pendingTasks.size(); i < n; i++) {
                        final KeyedTask otherTask = pendingTasks.get(i);
                        if (group.equals(otherTask.group)) {
                            found = pendingTasks.remove(i);
                            break;
                        }
                    }
                    if (found != null) {
                        if (found.delayMillis != 0) {
                            // Update the delay,
                            // so that we don't start this task before the scheduled time.
                            found.delayMillis = Math.max(0, found.scheduledAt - System.currentTimeMillis());
                        }
                        enqueue(found);
                    }
                }
            }
        }
    }

    public static synchronized void enqueue(KeyedTask keyedTask) {
        boolean foundDuplicate = false;
        Future<?> future = null;
        if (keyedTask.group != null) {
            for (final KeyedTask otherTask : pendingTasks) {
                if (otherTask.queued && keyedTask.group.equals(otherTask.group)) {
                    foundDuplicate = true;
                    break;
                }
            }
        }
        // Read before submitting: once submitted, the task may start before it is added below.
        boolean alreadyStarted = keyedTask.started.get();
        if (!foundDuplicate) {
            keyedTask.queued = true;
            if (keyedTask.delayMillis > 0) {
                if (executor instanceof ScheduledExecutorService) {
                    future = ((ScheduledExecutorService) executor).schedule(
                            keyedTask, keyedTask.delayMillis, TimeUnit.MILLISECONDS
                    );
                } else {
                    throw new IllegalArgumentException("The executor set does not support " +
                            "scheduling");
                }
            } else {
                if (executor instanceof ExecutorService) {
                    future = ((ExecutorService) executor).submit(keyedTask);
                } else {
                    executor.execute(keyedTask);
                }
            }
        }
        // A task whose group is already queued stays pending until that group's running task finishes.
        if (keyedTask.name != null || keyedTask.group != null) {
            // Make sure it was not already running.
            if (!alreadyStarted) {
                // future stays null when the task went through plain execute or was held back
                // behind its group.
                keyedTask.future = future;
                pendingTasks.add(keyedTask);
            }
        }
    }

    public static final ThreadLocal<String> threadTag = new ThreadLocal<>();
}
