// Stands for androidx.compose.ui.Alignment.Companion's constants under another set of names.
package unnamed;

public final class Alignments {
    public static final AnyAlignment Start = AlignmentDefaults.START;
    public static final AnyAlignment START_HORIZONTAL = AlignmentDefaults.START;
    public static final AnyAlignment Top = AlignmentDefaults.TOP;
    public static final AnyAlignment CenterVertically = AlignmentDefaults.CENTER_VERTICALLY;
    public static final AnyAlignment CENTER_VERTICAL = AlignmentDefaults.CENTER_VERTICALLY;

    private Alignments() {
    }
}
