/*
 * An iteration contract of two calls: a boolean-returning next and a reset.
 */
package app.chunk;

public interface ChunkIterator {
    boolean next();

    void reset();
}
