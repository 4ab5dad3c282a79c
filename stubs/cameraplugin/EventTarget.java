// Stand-in for the receiver of plug-in events, handed in by the plug-in's host.
package cameraplugin;

public interface EventTarget {
    void onEvent(PluginEvent event);
}
