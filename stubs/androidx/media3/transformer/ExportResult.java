// Stand-in for androidx.media3.transformer.ExportResult (media3 is served only as an Android archive): what an export produced.
package androidx.media3.transformer;

public final class ExportResult {
    /** Bytes written; 0 when nothing was. */
    public final long fileSizeBytes;

    ExportResult(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }
}
