/*
 * Thread pool behind DbExecutor. Its factory names threads DBThread1, DBThread2 and so on, which
 * is the name DbExecutor.isDbThread checks, and afterExecute logs each finished task and any
 * failure. AutoShutdownExecutor wraps a pool so that only ExecutorService methods are reachable,
 * and shuts the pool down when the wrapper is finalized. DelegatingExecutorService forwards each
 * call unchanged to the wrapped executor.
 */
package app.db.manager;

import androidx.annotation.NonNull;

import com.dalvatra.lib.log.ILogger;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class DbThreadPool extends ThreadPoolExecutor {
    public DbThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                        BlockingQueue<Runnable> workQueue) {
        // AbortPolicy throws RejectedExecutionException on rejection; with the unbounded queue
        // DbExecutor passes in, rejection can happen only after shutdown.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new DbThreadFactory(), new AbortPolicy());
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        ILogger.getLogger("applog").debug("后台任务运行完成");
        // Tasks from submit are futures that capture their own exceptions, so t is null for them.
        // Calling get returns at once because the task has finished, and rethrows a failure as
        // ExecutionException, or CancellationException if the task was cancelled.
        if (r instanceof Future<?>) {
            Future<?> f = (Future) r;
            try {
                f.get();
            } catch (Exception e) {
                onTaskFailed();
                ILogger.getLogger("applog").warn("future get failed", e);
            }
        } else if (t != null) {
            onTaskFailed();
            ILogger.getLogger("applog").warn(t.toString());
        }
    }

    private void onTaskFailed() {
        ILogger.getLogger("applog").error("后台任务运行异常");
    }

    private static class DbThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter;
        private final ThreadGroup group;

        DbThreadFactory() {
            threadCounter = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            // New threads join the security manager's group when one is installed, and the
            // creating thread's group otherwise.
            group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        public Thread newThread(@NonNull Runnable r) {
            // Stack size 0 means the platform default; the counter starts at 1, so the first
            // thread is DBThread1.
            Thread t = new Thread(group, r, "DBThread" + threadCounter.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from their creator, so both are reset
            // here: threads are non-daemon and run at normal priority 5.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != 5) {
                t.setPriority(5);
            }
            return t;
        }
    }

    public static class AutoShutdownExecutor extends DelegatingExecutorService {

        public AutoShutdownExecutor(ExecutorService delegate) {
            super(delegate);
        }

        @Override
        protected void finalize() {
            // Runs when the wrapper is garbage-collected, so the pool's thread can end without an
            // explicit shutdown call.
            super.shutdown();
        }
    }

    /**
     * Exposes only ExecutorService methods, so holders of the wrapper cannot reach the pool's size
     * or queue settings.
     */
    public static class DelegatingExecutorService extends AbstractExecutorService {
        private final ExecutorService delegate;

        DelegatingExecutorService(ExecutorService delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execute(@NonNull Runnable command) {
            delegate.execute(command);
        }

        @Override
        public void shutdown() {
            delegate.shutdown();
        }

        @NonNull
        @Override
        public List<Runnable> shutdownNow() {
            return delegate.shutdownNow();
        }

        @Override
        public boolean isShutdown() {
            return delegate.isShutdown();
        }

        @Override
        public boolean isTerminated() {
            return delegate.isTerminated();
        }

        @Override
        public boolean awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
            return delegate.awaitTermination(timeout, unit);
        }

        @NonNull
        @Override
        public Future<?> submit(Runnable task) {
            return delegate.submit(task);
        }

        @NonNull
        @Override
        public <T> Future<T> submit(Callable<T> task) {
            return delegate.submit(task);
        }

        @NonNull
        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            return delegate.submit(task, result);
        }

        @NonNull
        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
            return delegate.invokeAll(tasks);
        }

        @NonNull
        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
           throws InterruptedException {
            return delegate.invokeAll(tasks, timeout, unit);
        }

        @NonNull
        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException,
           ExecutionException {
            return delegate.invokeAny(tasks);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws
           InterruptedException, ExecutionException, TimeoutException {
            return delegate.invokeAny(tasks, timeout, unit);
        }
    }
}
