// Stand-in for the camera library's executors: the calling thread, or the main looper.
package support;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public static Executor direct() {
        return MoreExecutors.directExecutor();
    }

    public static Executor mainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
