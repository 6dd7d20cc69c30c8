// Stands for foundation's InlineClassHelperKt.throwIllegalArgumentException (weight checks of the inlined layouts).
package unnamed;

public final class Requirements {
    private Requirements() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
