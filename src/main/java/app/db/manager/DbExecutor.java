/*
 * Runs database work either inline or on one lazily created worker thread whose name starts with
 * DBThread. For callables it waits up to two seconds for the result. Work that is already on a
 * DBThread, or that does not need one, runs directly. All other work is queued in order on a
 * single-thread DbThreadPool wrapped in AutoShutdownExecutor.
 */
package app.db.manager;

import com.dalvatra.lib.log.ILogger;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DbExecutor {
    private static DbExecutor instance;

    public static final String THREAD_NAME_PREFIX = "DBThread";
    private static final long TIMEOUT_MS = 2000;

    private ExecutorService executor;
    private static final Object lock = new Object();
    private static String TAG = "DBExecutors";

    private DbExecutor() {
    }

    public static boolean isDbThread(Class clz) {
        String TAG = clz.getSimpleName();
        return isDbThread(TAG);
    }

    /**
     * The answer depends only on the current thread's name, which DbThreadPool's factory sets as
     * DBThread1, DBThread2 and so on.
     */
    public static boolean isDbThread(String TAG) {
        Thread thread = Thread.currentThread();
        if (thread.getName().startsWith(THREAD_NAME_PREFIX))
            return true;
        return false;
    }

    public static DbExecutor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DbExecutor();
                }
            }

        }
        return instance;
    }

    public void execute(Runnable task, boolean needDbThread) {
        // Running inline when already on the DB thread keeps a task from queueing behind the task
        // that submitted it. If the pool is shut down, the task is dropped without notice.
        if (!needDbThread || isDbThread(TAG)) {
            task.run();
        } else {
            if (!getDbExecutor().isShutdown())
                getDbExecutor().submit(task);
        }
    }

    /**
     * Returns null when the callable throws, when the pool is shut down, or when no result arrives
     * within TIMEOUT_MS, so a null result cannot tell these cases apart.
     */
    public <T> T executeAndGet(Callable<T> callable, boolean needDbThread) {
        if (!needDbThread || isDbThread(TAG)) {
            try {
                return callable.call();
            } catch (Exception e) {
                ILogger.getLogger("applog").warn(e.toString());
            }
            return null;
        } else {
            if (!getDbExecutor().isShutdown())
                return awaitResult(getDbExecutor().submit(callable));
            else
                return null;
        }
    }

    private <T> T awaitResult(Future<T> future) {
        if (future == null)
            return null;
        try {
            // A timeout does not cancel the task, so it may still run after null has been
            // returned.
            return future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            ILogger.getLogger("applog").warn(e.toString());
            return null;
        }
    }

    /**
     * Same control flow as executeAndGet, typed for list results.
     */
    public <T> List<T> executeAndGetList(Callable<List<T>> callable, boolean needDbThread) {
        if (!needDbThread || isDbThread(TAG)) {
            try {
                return callable.call();
            } catch (Exception e) {
                ILogger.getLogger("applog").warn(e.toString());
            }
            return null;
        } else {
            if (!getDbExecutor().isShutdown())
                return awaitListResult(getDbExecutor().submit(callable));
            else
                return null;
        }
    }

    private <T> List<T> awaitListResult(Future<List<T>> future) {
        if (future == null)
            return null;
        try {
            return future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            ILogger.getLogger("applog").warn(e.toString());
            return null;
        }
    }

    private ExecutorService getDbExecutor() {
        // Built on first use with one core and one maximum thread and an unbounded queue, so tasks
        // run one at a time in the order they were submitted.
        if (executor == null) {
            synchronized (lock) {
                if (executor == null)
                    executor = new DbThreadPool.AutoShutdownExecutor(new DbThreadPool(1, 1, 0L,
                       TimeUnit.MILLISECONDS,
                       new LinkedBlockingQueue<Runnable>()));
            }

        }
        return executor;
    }

}
