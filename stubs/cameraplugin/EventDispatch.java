// Stand-in for the plug-in's event dispatch.
package cameraplugin;

public final class EventDispatch {
    public static void dispatch(PluginEvent event, EventTarget target) {
        target.onEvent(event);
    }
}
