// Reader name of androidx.compose.runtime.saveable.RememberSaveableKt: rememberSaveable with R8's dropped key put back.
package unnamed;

public final class Saveable {
    private Saveable() {
    }

    /** rememberSaveable(inputs, saver, init); R8 dropped the key. A real state that comes back is handed out as its adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object rememberSaveable(Object[] inputs, androidx.compose.runtime.saveable.Saver saver, kotlin.jvm.functions.Function0 init,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        return StateHolderImpl.adapt(SaveablesK.rememberSaveable(inputs, saver, init, composer, 0));
    }
}
