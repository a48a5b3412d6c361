package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task's doInBackground off the main thread, then its onPostExecute on the main thread,
 * unless the task was cancelled first.
 */
public class TaskRunner {
    private static final Executor executor = Executors.newCachedThreadPool();

    public static void execute(final Task task) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        task.onPreExecute();
        executor.execute(() -> {
            final Object result = task.doInBackground();
            mainHandler.post(() -> {
                if (!task.cancelled) {
                    task.onPostExecute(result);
                }
            });
        });
    }

    public abstract static class Task {
        private volatile boolean cancelled;

        public abstract Object doInBackground();

        public void onPreExecute() {
        }

        public void onPostExecute(Object result) {
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
