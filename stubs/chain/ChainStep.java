// Stand-in for a chained step, handed in by the caller.
package chain;

public interface ChainStep {
    Object process(Object input);
}
