// Stands for androidx.compose.ui.text.font.FontVariation.Setting, here FontVariation.weight(w) (the 'wght' axis).
package unnamed;

public final class VariationAxisValue {
    public final androidx.compose.ui.text.font.FontVariation.Setting real;

    public VariationAxisValue(int weight) {
        this.real = androidx.compose.ui.text.font.FontVariation.INSTANCE.weight(weight);
    }
}
