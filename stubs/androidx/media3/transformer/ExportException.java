// Stand-in for androidx.media3.transformer.ExportException (media3 is served only as an Android archive): why an export failed.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    ExportException(String message) {
        super(message);
    }
}
