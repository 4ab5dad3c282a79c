// Stand-in for the concurrency library's future factory.
package support;

import concurrent.Completer;
import concurrent.CompleterResolver;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFactory {
    /**
     * Runs the resolver at once with the new future's completer and returns the future.
     */
    public static ListenableFuture<Object> create(CompleterResolver resolver) {
        Completer completer = new Completer();
        resolver.execute(completer);
        return completer.future;
    }
}
