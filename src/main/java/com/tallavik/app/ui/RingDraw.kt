package com.tallavik.app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.tallavik.app.look.Tones

/**
 * The score ring's track and arc as RingLambda draws them, for the compiled draw lambdas
 * (TonesCallback), which cannot reach DrawScope's colour arguments from Java.
 */
fun drawScoreRing(scope: DrawScope, t: Tones, score: Float) = with(scope) {
    val stroke = size.minDimension * 0.09f
    drawArc(t.ringTrack, -90f, 360f, false, topLeft = Offset(stroke / 2, stroke / 2),
        size = Size(size.width - stroke, size.height - stroke), style = Stroke(stroke))
    drawArc(t.ring, -90f, 3.6f * score, false, topLeft = Offset(stroke / 2, stroke / 2),
        size = Size(size.width - stroke, size.height - stroke), style = Stroke(stroke, cap = StrokeCap.Round))
}
