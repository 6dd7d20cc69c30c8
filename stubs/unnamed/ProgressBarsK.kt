// material3 LinearProgressIndicator: the @Composables behind ProgressBars and ProgressIndicators.
@file:JvmName("ProgressBarsK")
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.Unit

/** LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator), real order. */
@JvmName("determinate")
@Composable
fun materialLinearProgress(
    progress: kotlin.jvm.functions.Function0<*>,
    modifier: Modifier? = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
    drawStopIndicator: Any? = null,
) {
    // A null drawStopIndicator, the default here, takes the first call, which leaves material3's
    // own default stop-indicator lambda in place, so null still draws the stop indicator rather
    // than none.
    val stop = drawStopIndicator as (DrawScope.() -> Unit)?
    if (stop == null) {
        LinearProgressIndicator(
            progress = progress as () -> Float,
            modifier = TextStylesK.modifier(modifier),
            color = color,
            trackColor = trackColor,
            strokeCap = strokeCap,
            gapSize = gapSize,
        )
    } else {
        LinearProgressIndicator(
            progress = progress as () -> Float,
            modifier = TextStylesK.modifier(modifier),
            color = color,
            trackColor = trackColor,
            strokeCap = strokeCap,
            gapSize = gapSize,
            drawStopIndicator = stop,
        )
    }
}

/** LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize): the indeterminate one, real order. */
@JvmName("indeterminate")
@Composable
fun materialLinearProgressIndeterminate(
    modifier: Modifier? = Modifier,
    color: Color = ProgressIndicatorDefaults.linearColor,
    trackColor: Color = ProgressIndicatorDefaults.linearTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
) {
    LinearProgressIndicator(TextStylesK.modifier(modifier), color, trackColor, strokeCap, gapSize)
}
