/*
 * Loads the androidx.graphics.path native library once, on first class initialization.
 */
package app.graphics;

public abstract class GraphicsPathLoader {
    private static final GraphicsPathCompanion Companion = new GraphicsPathCompanion();

    static {
        System.loadLibrary("androidx.graphics.path");
    }
}
