// Stands for androidx.compose.ui.Modifier.Companion (the empty modifier) under another name.
package unnamed;

public interface ModifierRoot extends zf1 {
    AnyModifier INSTANCE = AnyModifier.EMPTY;
    AnyModifier base = AnyModifier.EMPTY;
}
