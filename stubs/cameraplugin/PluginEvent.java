// Stand-in for the plug-in's event.
package cameraplugin;

public class PluginEvent {
}
