// Stand-in for the camera library's already completed futures.
package futureutil;

import concurrent.Completer;

import com.google.common.util.concurrent.ListenableFuture;

public final class CompletedFuture {
    public static final ListenableFuture<Object> NULL_RESULT;

    static {
        Completer completer = new Completer();
        completer.set(null);
        NULL_RESULT = completer.future;
    }
}
