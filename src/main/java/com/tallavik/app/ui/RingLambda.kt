/*
 * Draws a circular score gauge as a Compose Canvas: a full grey track with a round-capped arc
 * sweeping clockwise from the top, and the numeric score centred over it. The arc animates towards
 * the score, and the flags choose between three diameters and two text styles.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.look.Signature
import com.tallavik.app.look.Tones

internal class RingLambda(val score: Int, val wide: Boolean, val small: Boolean, val context: Context, val t: Tones, val sig: Signature) {
    @Composable
    fun run() {
        val a11y = stringResource(R.string.health_score_words, score)
        // The reduce-motion setting is read once and remembered, so a change made while this
        // composable stays on screen is not picked up.
        val reduce = remember { reduceMotion(context) }
        // With reduced motion the tween lasts 0 ms and the arc jumps straight to the new score,
        // otherwise it glides over 700 ms.
        val animated by animateFloatAsState(score.toFloat(), tween(if (reduce) 0 else 700), label = "score")
        // Wide takes precedence over small, so with both true the ring is 132 dp and neither gives
        // 96 dp.
        val d = (if (wide) 132 else if (small) 64 else 96).dp
        Box(Modifier.size(d).semantics { contentDescription = a11y }, contentAlignment = Alignment.Center) {
            Canvas(Modifier.fillMaxSize()) {
                // Full track circle, then the score arc (score is out of 100, so 3.6 degrees per point)
                val stroke = size.minDimension * 0.09f
                // Insetting by half the stroke keeps the whole stroke inside the canvas, because a
                // stroke is centred on its path; a 96 dp ring gets a stroke of about 8.6 dp.
                drawArc(t.ringTrack, -90f, 360f, false, topLeft = Offset(stroke / 2, stroke / 2),
                    size = Size(size.width - stroke, size.height - stroke), style = Stroke(stroke))
                // Starting at -90 degrees puts the arc's origin at twelve o'clock, so a score of
                // 75 ends at nine o'clock after 270 degrees.
                drawArc(t.ring, -90f, 3.6f * animated, false, topLeft = Offset(stroke / 2, stroke / 2),
                    size = Size(size.width - stroke, size.height - stroke), style = Stroke(stroke, cap = StrokeCap.Round))
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The number shows the target score at once, while only the arc animates towards
                // it.
                Text(score.toString(), color = sig.onBrush, fontWeight = FontWeight.Bold,
                    style = if (small) MaterialTheme.typography.titleLarge else MaterialTheme.typography.headlineLarge)
                if (wide) Text(stringResource(R.string.health_of_100),
                    color = sig.onBrush, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
