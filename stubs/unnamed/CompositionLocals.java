// Stands for androidx.compose.ui.platform.CompositionLocalsKt's locals as the code reads and provides them (LocalDensity).
package unnamed;

public final class CompositionLocals {
    /** LocalDensity; ComposerImpl.consume hands its value on as an unnamed.Density (AnyDensity). */
    public static final LocalValue<androidx.compose.ui.unit.Density> LocalDensity =
            new LocalValue<>(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());

    private CompositionLocals() {
    }
}
