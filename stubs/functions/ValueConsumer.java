// Stand-in for a library's consumer.
package functions;

public interface ValueConsumer {
    void accept(Object value);
}
