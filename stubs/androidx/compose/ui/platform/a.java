// R8-minified androidx.compose.ui.platform.TestTagKt as the decompiled code calls it: a.a(modifier, tag) is Modifier.testTag(tag).
package androidx.compose.ui.platform;

public final class a {
    private a() {
    }

    public static unnamed.AnyModifier a(androidx.compose.ui.Modifier modifier, String tag) {
        return unnamed.AnyModifier.of(TestTagKt.testTag(unnamed.AnyModifier.unwrap(modifier), tag));
    }
}
