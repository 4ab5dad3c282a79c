// Stand-in for the concurrency library's completer: the setting side of a Guava-backed future.
package concurrent;

import com.google.common.util.concurrent.AbstractFuture;

public final class Completer {
    public final Result future = new Result();

    public boolean set(Object value) {
        return this.future.set(value);
    }

    public static final class Result extends AbstractFuture<Object> {
        @Override
        protected boolean set(Object value) {
            return super.set(value);
        }
    }
}
