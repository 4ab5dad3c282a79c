/*
 * Two logging hooks: one takes no arguments, the other takes an int code with a Serializable
 * payload.
 */
package app.startup;

import java.io.Serializable;

public interface InstallDiagnostics {
    void logCompressedProfile();

    void logResult(int code, Serializable serializable);
}
