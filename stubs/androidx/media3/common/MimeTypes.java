// Stand-in for androidx.media3.common.MimeTypes (media3 is served only as an Android archive): the one type the app names.
package androidx.media3.common;

public final class MimeTypes {
    public static final String VIDEO_H265 = "video/hevc";

    private MimeTypes() {
    }
}
