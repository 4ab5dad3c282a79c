// Stand-in for the plug-in's HostListener, made for its host.
package cameraplugin;

public final class HostListener {
    public final ProxyApiHost host;

    public HostListener(ProxyApiHost host) {
        this.host = host;
    }
}
