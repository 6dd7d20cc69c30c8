// Stands for material icons getters as the code names them (closeIcon: Icons.Filled.Close; folder: a plain folder outline, the extended set not being on the class path).
package unnamed;

public final class Icons {
    private static ImageVector folder;

    private Icons() {
    }

    public static ImageVector closeIcon() {
        return VectorIcon.of(androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE));
    }

    /** Icons.Filled.Folder stand-in: one solid folder shape on a 24 x 24 viewport. */
    public static synchronized ImageVector folder() {
        if (folder == null) {
            IconBuilder builder = new IconBuilder("Filled.Folder", 24.0f, 24.0f, false, 224);
            PathRecorder path = new PathRecorder();
            path.moveTo(10.0f, 4.0f).lineTo(4.0f, 4.0f).lineTo(2.0f, 6.0f).lineTo(2.0f, 18.0f).lineTo(4.0f, 20.0f)
                    .lineTo(20.0f, 20.0f).lineTo(22.0f, 18.0f).lineTo(22.0f, 8.0f).lineTo(20.0f, 6.0f).lineTo(12.0f, 6.0f).close();
            IconBuilder.addPath(builder, path.nodes, new SolidBrush(ColorValue.BASE), 0.0f, 0, 4.0f);
            folder = builder.build();
        }
        return folder;
    }
}
