// Stand-in for androidx.media3.transformer.Composition (media3 is served only as an Android archive): what one export was asked to make.
package androidx.media3.transformer;

import java.util.Collections;
import java.util.List;

public final class Composition {
    public final List<EditedMediaItem> items;

    Composition(List<EditedMediaItem> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
