// Stand-in for CameraX's Preview use case: holds the surface provider it would draw frames into.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where a bound preview would draw; PreviewView gives one. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {}

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
