// Stand-in for the concurrency library's resolver: given the completer, returns a tag.
package concurrent;

public interface CompleterResolver {
    Object execute(Completer completer);
}
