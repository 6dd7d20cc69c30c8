// Java access to two Kotlin-internal foundation objects (VerticalScrollableClipShape, DefaultDebugIndication) for Elements.
package androidx.compose.foundation;

final class ScrollClipShapes {
    private ScrollClipShapes() {
    }

    static androidx.compose.ui.graphics.Shape vertical() {
        return VerticalScrollableClipShape.INSTANCE;
    }

    static IndicationNodeFactory debugIndication() {
        return DefaultDebugIndication.INSTANCE;
    }
}
