/*
 * Appends each config to one static ArrayList in call order; duplicates are kept and no lock is
 * taken.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

public final class FirelogRegistry {
    public static final List<FirelogConfig> registered = new ArrayList<>();

    public static void register(FirelogConfig config) {
        registered.add(config);
    }
}
