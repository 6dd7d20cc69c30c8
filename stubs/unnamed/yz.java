// Stands for the default-factory lambda of foundation's LocalIndication (minified; f0 gives the default indication).
package unnamed;

public final class yz implements kotlin.jvm.functions.Function0<Object> {
    public static final yz f0 = new yz();

    private yz() {
    }

    /** The default indication (foundation's DefaultDebugIndication), as the project's indication names. */
    @Override
    public Object invoke() {
        return androidx.compose.foundation.Elements.defaultIndication();
    }
}
