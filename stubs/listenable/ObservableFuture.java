// Stand-in for the camera library's listenable future; Guava's ListenableFuture does the work.
package listenable;

import com.google.common.util.concurrent.ListenableFuture;

public interface ObservableFuture extends ListenableFuture<Object> {
}
