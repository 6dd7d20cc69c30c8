/*
 * Builds six filled vector icons once, in the static initializer, and hands them out through
 * getters on the single instance. Two icons come from rectangle lists that icon() turns into
 * closed four-corner subpaths. The other four come from drawn(), which lets a callback record
 * moves, lines and curves into a fresh PathRecorder and then adds the recorded nodes as one path.
 * Both builders use the same 24 x 24 builder settings and a solid base-colour brush, and the
 * static draw methods each record one outline in those viewport units.
 */
package com.tallavik.app.look;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback1;
import unnamed.PathDefaults;
import unnamed.lj2;
import unnamed.SolidBrush;
import unnamed.PathRecorder;
import unnamed.CollectionUtils;
import unnamed.IconBuilder;
import unnamed.PathClose;
import unnamed.VectorIcon;
import unnamed.LineToNode;
import unnamed.MoveToNode;
import unnamed.Unit;
import unnamed.ColorValue;

/**
 * Tab icons built as vector paths on a 24 x 24 viewport.
 */
public final class TabIcons {
    public static final int $stable = 0;

    public static final TabIcons INSTANCE = new TabIcons();

    private static final VectorIcon Apps;

    private static final VectorIcon Usage;

    private static final VectorIcon Health;

    private static final VectorIcon Sea;

    private static final VectorIcon Quiet;

    private static final VectorIcon Clean;


    private TabIcons() {
    }

    public final VectorIcon getApps() {
        return Apps;
    }

    public final VectorIcon getUsage() {
        return Usage;
    }

    public final VectorIcon getHealth() {
        return Health;
    }

    public final VectorIcon getSea() {
        return Sea;
    }

    public final VectorIcon getQuiet() {
        return Quiet;
    }

    public final VectorIcon getClean() {
        return Clean;
    }

    // Each rectangle is {left, top, right, bottom}
    private final VectorIcon icon(String name, List<float[]> rects) {
        IconBuilder builder = new IconBuilder(name, 24.0f, 24.0f, false, 224);
        SolidBrush brush = new SolidBrush(ColorValue.BASE);
        int tint = PathDefaults.DEFAULT_TYPE;
        ArrayList path = new ArrayList(32);
        // Each rectangle becomes one closed subpath visiting (left,top), (right,top),
        // (right,bottom), (left,bottom); for example {4,4,11,11} gives the corners (4,4), (11,4),
        // (11,11), (4,11).
        for (float[] r : rects) {
            path.add(new MoveToNode(r[0], r[1]));
            path.add(new LineToNode(r[2], r[1]));
            path.add(new LineToNode(r[2], r[3]));
            path.add(new LineToNode(r[0], r[3]));
            path.add(PathClose.INSTANCE);
        }
        // All rectangles go into this single path, so they share one brush and are filled
        // together.
        IconBuilder.addPath(builder, path, brush, 0.0f, 0, 4.0f);
        return builder.build();
    }

    private final VectorIcon drawn(String name, Callback1 block) {
        IconBuilder builder = new IconBuilder(name, 24.0f, 24.0f, false, 224);
        SolidBrush brush = new SolidBrush(ColorValue.BASE);
        int tint = PathDefaults.DEFAULT_TYPE;
        PathRecorder scope = new PathRecorder();
        // The callback has to run before addPath, because addPath reads the nodes the recorder
        // collected during the call.
        block.invoke(scope);
        IconBuilder.addPath(builder, scope.nodes, brush, 0.0f, 0, 4.0f);
        return builder.build();
    }

    
    /**
     * Records one closed outline: straight edges from (12,2) to (20,5) and down to (20,11), a
     * curve to the bottom point (12,22), a mirrored curve up to (4,11), then up to (4,5), with
     * close joining back to (12,2).
     */
    public static final Unit drawHealth$lambda$5(PathRecorder drawn) {
        drawn.moveTo(12.0f, 2.0f);
        drawn.lineTo(20.0f, 5.0f);
        drawn.lineTo(20.0f, 11.0f);
        drawn.curveTo(20.0f, 16.0f, 16.5f, 20.0f, 12.0f, 22.0f);
        drawn.curveTo(7.5f, 20.0f, 4.0f, 16.0f, 4.0f, 11.0f);
        drawn.lineTo(4.0f, 5.0f);
        drawn.close();
        return Unit.INSTANCE;
    }

    
    /**
     * Records three closed subpaths: a band from 3..21 at y 14 narrowing to 6..18 at y 19, a thin
     * 1.5-wide bar from y 4 to 13, and a right triangle beside the bar.
     */
    public static final Unit drawSea$lambda$6(PathRecorder drawn) {
        drawn.moveTo(3.0f, 14.0f);
        drawn.lineTo(21.0f, 14.0f);
        drawn.lineTo(18.0f, 19.0f);
        drawn.lineTo(6.0f, 19.0f);
        drawn.close();
        drawn.moveTo(11.0f, 4.0f);
        drawn.lineTo(12.5f, 4.0f);
        drawn.lineTo(12.5f, 13.0f);
        drawn.lineTo(11.0f, 13.0f);
        drawn.close();
        drawn.moveTo(13.5f, 5.0f);
        drawn.lineTo(19.0f, 12.5f);
        drawn.lineTo(13.5f, 12.5f);
        drawn.close();
        return Unit.INSTANCE;
    }

    
    /**
     * Five cubic curves run from (20,15.5) and end there again, so close joins two points that
     * already coincide and adds no visible edge.
     */
    public static final Unit drawQuiet$lambda$7(PathRecorder drawn) {
        drawn.moveTo(20.0f, 15.5f);
        drawn.curveTo(15.0f, 17.0f, 9.0f, 13.5f, 9.5f, 6.5f);
        drawn.curveTo(9.6f, 5.4f, 9.9f, 4.4f, 10.4f, 3.5f);
        drawn.curveTo(6.2f, 4.3f, 3.0f, 8.0f, 3.0f, 12.4f);
        drawn.curveTo(3.0f, 17.4f, 7.1f, 21.5f, 12.1f, 21.5f);
        drawn.curveTo(15.6f, 21.5f, 18.6f, 19.5f, 20.0f, 15.5f);
        drawn.close();
        return Unit.INSTANCE;
    }

    
    /**
     * Records two subpaths: a thin slanted quadrilateral near the top, and below it a shape whose
     * edge widens from 6.5..17 at y 10.5 to 4.5..19 at y 21.
     */
    public static final Unit drawClean$lambda$8(PathRecorder drawn) {
        drawn.moveTo(14.5f, 2.5f);
        drawn.lineTo(16.3f, 3.4f);
        drawn.lineTo(13.0f, 10.0f);
        drawn.lineTo(11.2f, 9.1f);
        drawn.close();
        drawn.moveTo(6.5f, 10.5f);
        drawn.lineTo(17.0f, 10.5f);
        drawn.lineTo(19.0f, 21.0f);
        drawn.lineTo(4.5f, 21.0f);
        drawn.close();
        return Unit.INSTANCE;
    }

    static {
        // Four 7 x 7 squares with a 2-unit gap between them fill the span from 4 to 20 on both
        // axes.
        float[][] rects = {
                new float[]{4f, 4f, 11f, 11f},
                new float[]{13f, 4f, 20f, 11f},
                new float[]{4f, 13f, 11f, 20f},
                new float[]{13f, 13f, 20f, 20f}
        };
        Apps = INSTANCE.icon("Apps", CollectionUtils.listOf(rects));
        // Three 4-wide bars share the bottom edge 20 and have tops at 13, 4 and 9, left to right.
        Usage = INSTANCE.icon("Usage", CollectionUtils.listOf(new float[][]{
                new float[]{4f, 13f, 8f, 20f},
                new float[]{10f, 4f, 14f, 20f},
                new float[]{16f, 9f, 20f, 20f}
        }));
        Health = INSTANCE.drawn("Health", new lj2(6));
        Sea = INSTANCE.drawn("Sea", new lj2(7));
        Quiet = INSTANCE.drawn("Quiet", new lj2(8));
        Clean = INSTANCE.drawn("Clean", new lj2(9));
    }
}
