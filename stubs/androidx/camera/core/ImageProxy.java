// Stand-in for CameraX's ImageProxy: one camera frame (its planes, size) that must be closed after use.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    /** One plane of the frame: its bytes and the distance between rows. */
    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();
    }

    PlaneProxy[] getPlanes();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
