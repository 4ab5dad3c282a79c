// Stand-in for a plug-in API host: the registrar that its messages add instances to.
package cameraplugin;

public final class ProxyApiHost {
    public final ApiRegistrar registrar;

    public ProxyApiHost(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
