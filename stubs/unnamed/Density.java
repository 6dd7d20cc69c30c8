// Stands for androidx.compose.ui.unit.Density as the lowered code casts and builds it; values are AnyDensity or ScaledDensity.
package unnamed;

public interface Density extends androidx.compose.ui.unit.Density {
}
