// Stands for androidx.compose.material3.Typography under the reader names of FixesKt and SortPageKt.
package unnamed;

import androidx.compose.material3.Typography;

/** Typography with the style names FixesKt and SortPageKt read (bodyText, cardTitle, ...). */
public class TypeScale extends Theme {
    /** bodyMedium. */
    public final AnyTextStyle bodyText;
    /** titleMedium. */
    public final AnyTextStyle cardTitle;
    /** titleSmall. */
    public final AnyTextStyle itemTitle;
    /** headlineSmall. */
    public final AnyTextStyle pageTitle;

    protected TypeScale(Typography typography) {
        super(typography);
        this.bodyText = bodyMedium;
        this.cardTitle = titleMedium;
        this.itemTitle = titleSmall;
        this.pageTitle = headlineSmall;
    }
}
