// Stands for androidx.compose.ui.draw.ClipKt.clip(modifier, shape) under its R8 name.
package unnamed;

public final class y43 {
    private y43() {
    }

    public static AnyModifier m(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return AnyModifier.of(androidx.compose.ui.draw.ClipKt.clip(AnyModifier.unwrap(modifier), (androidx.compose.ui.graphics.Shape) AnyShape.unwrap(shape)));
    }
}
