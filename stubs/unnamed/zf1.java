// Stands for androidx.compose.ui.Modifier under its R8 name (foundation's copied internals); d is then().
package unnamed;

public interface zf1 extends Modifier, Modifier2, UiModifier {
    @Override
    zf1 then(androidx.compose.ui.Modifier other);

    /** Modifier.then. */
    zf1 d(androidx.compose.ui.Modifier other);
}
