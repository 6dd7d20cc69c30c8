// Stands for androidx.compose.material3.Typography as HomeModes3.kt names it (titleStyle, bodyStyle).
package unnamed;

import androidx.compose.material3.Typography;

public class TextStyles extends TypeScale {
    protected TextStyles(Typography typography) {
        super(typography);
    }
}
