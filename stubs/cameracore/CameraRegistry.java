// Stand-in for the camera library's repository of open cameras.
package cameracore;

import concurrent.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraHandle> releasingCameras = new HashSet<>();
    public ListenableFuture<Object> deinitFuture;
    public Completer deinitCompleter;
}
