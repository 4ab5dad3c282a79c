// Stand-in for the plug-in's recording API host.
package cameraplugin;

import android.hardware.camera2.CaptureRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import video.PendingCapture;
import video.Recording;

public final class RecordingApiHost {
    public final ApiRegistrar registrar;

    public RecordingApiHost(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public static Map<CaptureRequest.Key<?>, Object> toCaptureOptions(Map<CaptureRequest.Key<?>, Object> options) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    public Recording start(PendingCapture pending, RecordEventListener listener) {
        return pending.start(listener);
    }
}
