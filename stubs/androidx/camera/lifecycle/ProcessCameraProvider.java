// Stand-in for CameraX's ProcessCameraProvider: the camera is a device this machine lacks, so the provider's
// future fails as CameraX's does on a phone with no usable camera (get() throws), and nothing is ever bound.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    private ProcessCameraProvider() {}

    /** The provider, once camera start-up is done; here start-up always ends without a camera. */
    public static Pending getInstance(Context context) {
        return new Pending();
    }

    public void unbindAll() {
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        throw new IllegalStateException("No camera");
    }

    /** The start-up result: listeners run on their executor at once, get() reports the missing camera. */
    public static final class Pending {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() throws ExecutionException, InterruptedException {
            throw new ExecutionException(new IllegalStateException("No camera available"));
        }
    }
}
