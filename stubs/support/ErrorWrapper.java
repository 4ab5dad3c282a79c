// Stand-in for the plug-in's error reply: [code or class name, message, details].
package support;

import android.util.Log;

import cameraplugin.PluginError;

import java.util.Arrays;
import java.util.List;

public final class ErrorWrapper {
    public static List<Object> wrap(Throwable error) {
        if (error instanceof PluginError) {
            PluginError pluginError = (PluginError) error;
            return Arrays.asList(pluginError.code, pluginError.getMessage(), pluginError.details);
        }
        return Arrays.asList(error.getClass().getSimpleName(), error.toString(), Log.getStackTraceString(error));
    }
}
