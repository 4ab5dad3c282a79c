// Stand-in for the plug-in's request to drop a strong reference.
package cameraplugin;

public final class StrongReferenceRequest {
    public final long identifier;

    public StrongReferenceRequest(long identifier) {
        this.identifier = identifier;
    }
}
