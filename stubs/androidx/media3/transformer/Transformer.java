// Stand-in for androidx.media3.transformer.Transformer (media3 is served only as an Android archive). A video encoder is a
// device: this stand-in answers as a phone without an encoder for the asked type does. start() reports an error to the
// listeners on the calling thread's looper (the main looper when it has none), writes nothing, and progress is unavailable.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Transformer {
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_WAITING_FOR_AVAILABILITY = 1;
    public static final int PROGRESS_STATE_AVAILABLE = 2;
    public static final int PROGRESS_STATE_UNAVAILABLE = 3;

    /** Told how an export ended; both have empty defaults. */
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    private final String videoMimeType;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int state = PROGRESS_STATE_NOT_STARTED;
    private boolean cancelled;

    private Transformer(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Fills [holder] only while the state is PROGRESS_STATE_AVAILABLE, which this stand-in never reaches. */
    public int getProgress(ProgressHolder holder) {
        return state;
    }

    public void cancel() {
        cancelled = true;
        state = PROGRESS_STATE_NOT_STARTED;
    }

    public void start(EditedMediaItem item, String path) {
        if (state != PROGRESS_STATE_NOT_STARTED && !cancelled) {
            throw new IllegalStateException("An export is already running");
        }
        cancelled = false;
        state = PROGRESS_STATE_UNAVAILABLE;
        final Composition composition = new Composition(Collections.singletonList(item));
        final ExportException error = new ExportException("No encoder for " + videoMimeType + " on this device");
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> {
            if (cancelled) return;
            state = PROGRESS_STATE_NOT_STARTED;
            for (Listener l : listeners) {
                l.onError(composition, new ExportResult(0L), error);
            }
        });
    }

    public static final class Builder {
        private String videoMimeType = "video/avc";

        public Builder(Context context) {
        }

        public Builder setVideoMimeType(String mimeType) {
            this.videoMimeType = mimeType;
            return this;
        }

        public Builder setEncoderFactory(DefaultEncoderFactory factory) {
            return this;
        }

        public Transformer build() {
            return new Transformer(videoMimeType);
        }
    }
}
