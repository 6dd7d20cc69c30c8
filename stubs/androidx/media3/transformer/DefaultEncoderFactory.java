// Stand-in for androidx.media3.transformer.DefaultEncoderFactory (media3 is served only as an Android archive): holds the
// requested video settings for the Transformer stand-in.
package androidx.media3.transformer;

import android.content.Context;

public final class DefaultEncoderFactory {
    public final VideoEncoderSettings videoSettings;

    private DefaultEncoderFactory(VideoEncoderSettings videoSettings) {
        this.videoSettings = videoSettings;
    }

    public static final class Builder {
        private VideoEncoderSettings settings = new VideoEncoderSettings.Builder().build();

        public Builder(Context context) {
        }

        public Builder setRequestedVideoEncoderSettings(VideoEncoderSettings settings) {
            this.settings = settings;
            return this;
        }

        public DefaultEncoderFactory build() {
            return new DefaultEncoderFactory(settings);
        }
    }
}
