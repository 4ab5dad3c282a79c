// Stand-in for the camera library's already completed futures.
package futureutil;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CompletedFuture {
    public static final ListenableFuture<Object> NULL_RESULT = Futures.immediateFuture(null);
}
