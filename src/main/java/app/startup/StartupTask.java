/*
 * A single step, refreshClock, that may fail with IOException.
 */
package app.startup;

import java.io.IOException;

public interface StartupTask {
    void refreshClock() throws IOException;
}
