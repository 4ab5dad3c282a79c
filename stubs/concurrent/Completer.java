// Stand-in for the concurrency library's completer: the setting side of a Guava future.
package concurrent;

import com.google.common.util.concurrent.SettableFuture;

public final class Completer {
    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean set(Object value) {
        return this.future.set(value);
    }
}
