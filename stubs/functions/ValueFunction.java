// Stand-in for the camera library's future chaining function.
package functions;

import listenable.ObservableFuture;

public interface ValueFunction {
    ObservableFuture apply(Object input);
}
