// Stand-in for the camera library's future chaining function.
package functions;

import com.google.common.util.concurrent.ListenableFuture;

public interface ValueFunction {
    ListenableFuture<?> apply(Object input);
}
