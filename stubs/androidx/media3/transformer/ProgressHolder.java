// Stand-in for androidx.media3.transformer.ProgressHolder (media3 is served only as an Android archive): a percentage, 0 to 100.
package androidx.media3.transformer;

public final class ProgressHolder {
    public int progress;
}
