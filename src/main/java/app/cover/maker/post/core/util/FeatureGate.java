package app.cover.maker.post.core.util;

/** Open once the remote artwork catalog has loaded; until then only bundled artwork is shown. */
public final class FeatureGate {

    /**
     * Volatile: written on the background executor and read on the main thread.
     */
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FeatureGate.enabled = enabled;
    }
}
