package app.paths;

import app.io.FilePath;

public final class PathDefaults {
    public static final FilePath ROOT = new FilePath("/", false);
}
