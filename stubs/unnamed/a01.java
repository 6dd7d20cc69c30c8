// Stands for androidx.compose.foundation.interaction.InteractionSource (minified name).
package unnamed;

public interface a01 extends androidx.compose.foundation.interaction.InteractionSource {
}
