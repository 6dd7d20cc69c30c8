// Minified androidx.compose.runtime.DisposableEffectResult (the project implements it).
package unnamed;

public interface kb0 extends androidx.compose.runtime.DisposableEffectResult {
}
