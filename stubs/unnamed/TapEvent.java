// Stands for the boxed androidx.compose.ui.geometry.Offset a tap handler gets (packed x/y floats).
package unnamed;

public final class TapEvent {
    public final long packedValue;

    public TapEvent(long packedValue) {
        this.packedValue = packedValue;
    }

    public float getX() {
        return Float.intBitsToFloat((int) (packedValue >>> 32));
    }

    public float getY() {
        return Float.intBitsToFloat((int) packedValue);
    }
}
