// Stand-in for the plug-in's error: a code, a message and details.
package cameraplugin;

public final class PluginError extends Throwable {
    public final String code;
    public final Object details;

    public PluginError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
