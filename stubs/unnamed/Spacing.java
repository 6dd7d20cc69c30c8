// Stands for androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical (spacedBy results); spacedBy is Arrangement.spacedBy.
package unnamed;

public interface Spacing extends androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical, VerticalArrangement {
    /** Arrangement.spacedBy(space.dp). */
    static ArrangementK.Spaced spacedBy(float space) {
        return ArrangementK.spacedBy(space);
    }
}
