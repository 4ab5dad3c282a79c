// Stand-in for the plug-in's result factory: a failed result, as a failed Guava future.
package support;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ResultFactory {
    public static ListenableFuture<Object> failure(Throwable error) {
        return Futures.immediateFailedFuture(error);
    }
}
