// Minified kotlin.text.Charsets: a = UTF_8.
package unnamed;

import java.nio.charset.Charset;

public final class mt {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private mt() {
    }
}
