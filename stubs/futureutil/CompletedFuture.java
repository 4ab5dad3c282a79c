// Stand-in for the camera library's already completed futures.
package futureutil;

import concurrent.Completer;

import listenable.ObservableFuture;

public final class CompletedFuture {
    public static final ObservableFuture NULL_RESULT;

    static {
        Completer completer = new Completer();
        completer.set(null);
        NULL_RESULT = completer.future;
    }
}
