// Stand-in for a library's supplier.
package supply;

public interface ValueSupplier {
    Object get();
}
