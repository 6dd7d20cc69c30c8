// Stands for androidx.compose.ui.Modifier.Companion (the empty modifier) as the lowered code names it.
package unnamed;

public interface EmptyModifier extends zf1 {
    AnyModifier INSTANCE = AnyModifier.EMPTY;
}
