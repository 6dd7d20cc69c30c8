package unnamed;

import com.tallavik.app.look.TabIcons;

/** R8 lambda group of the app (minified): the drawing blocks of the tab icons. 6 Health, 7 Sea, 8 Quiet, 9 Clean. */
public final class lj2 implements Callback1 {
    private final int kind;

    public lj2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object drawn) {
        switch (kind) {
            case 6:
                return TabIcons.drawHealth$lambda$5((PathRecorder) drawn);
            case 7:
                return TabIcons.drawSea$lambda$6((PathRecorder) drawn);
            case 8:
                return TabIcons.drawQuiet$lambda$7((PathRecorder) drawn);
            default:
                return TabIcons.drawClean$lambda$8((PathRecorder) drawn);
        }
    }
}
