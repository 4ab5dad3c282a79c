// Stand-in for the plug-in's host action: a kind and its host.
package cameraplugin;

public final class HostAction {
    public final int kind;
    public final ProxyApiHost host;

    public HostAction(int kind, ProxyApiHost host) {
        this.kind = kind;
        this.host = host;
    }
}
