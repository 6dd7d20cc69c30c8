// Stands for androidx.compose.ui.Modifier.Companion under its R8 name (a is the companion).
package unnamed;

public interface wf1 extends zf1 {
    AnyModifier a = AnyModifier.EMPTY;
}
