// kotlin.jvm.internal.DefaultConstructorMarker, the null last parameter of synthetic constructors with defaults (a marker of its own).
package unnamed;

/**
 * kotlin.jvm.internal.DefaultConstructorMarker: the always-null last parameter of synthetic
 * constructors with defaults. The real class is final, so this is a marker of its own.
 */
public final class a60 {
    private a60() {
    }
}
