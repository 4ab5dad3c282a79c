// Stand-in for the plug-in's instance manager: keeps each instance under its identifier.
package cameraplugin;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public void addInstance(long identifier, Object instance) {
        this.instances.put(identifier, instance);
    }

    public Object getInstance(long identifier) {
        return this.instances.get(identifier);
    }
}
