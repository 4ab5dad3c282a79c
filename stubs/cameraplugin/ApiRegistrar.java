// Stand-in for the plug-in's API registrar: the instance manager and the context.
package cameraplugin;

import android.content.Context;

public final class ApiRegistrar {
    public final InstanceManager instanceManager = new InstanceManager();
    public final Context context;

    public ApiRegistrar(Context context) {
        this.context = context;
    }
}
