/*
 * Lays out the home box as one row holding the ring and the words, with padding and arrangement
 * picked from the width the box allows. At least 520 dp counts as wide, below 360 dp as small, and
 * widths in between take middle values; the same flags go on to the ring and the words.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tallavik.app.look.Signature
import com.tallavik.app.look.Tones
import com.tallavik.app.shield.ShieldState
import kotlinx.coroutines.CoroutineScope
import unnamed.ff
import unnamed.g5
import unnamed.ot0

/**
 * The dial and the words side by side. Wide layouts get larger padding and gaps; small ones
 * shrink them.
 */
@Composable
internal fun BoxWithConstraintsScope.HomeBoxContent(
  score: Int,
  context: Context,
  tones: Tones,
  signature: Signature,
  isOn: Boolean,
  issues: List<Issue>,
  headline: String,
  shield: State<ShieldState>,
  today: State<String>,
  haptic: ot0,
  scope: CoroutineScope,
  checking: MutableState<Boolean>,
  battery: MutableState<*>,
  checked: MutableState<Boolean>,
) {
  // maxWidth is a Dp, so value is the width in dp: a 520 dp box is wide, a 519.5 dp box is not.
  val wide = maxWidth.value >= 520
  // Small needs a width below 360, so wide and small are never both true.
  val small = maxWidth.value < 360
  if (wide) {
    Row(
      modifier = Modifier.padding(24.dp),
      horizontalArrangement = ff.g(24f),
      verticalAlignment = g5.W,
    ) {
      RingLambda(score, wide, small, context, tones, signature).run()
      HomeWords(isOn, signature, small, issues, headline, shield, today, haptic, scope, context, checking, battery, checked)
    }
  } else {
    // The width here is below 520: 300 dp gives 12 dp padding and 12f, while 400 dp gives 18 dp
    // and 16f.
    Row(
      modifier = Modifier.padding(if (small) 12.dp else 18.dp),
      horizontalArrangement = ff.g(if (small) 12f else 16f),
      verticalAlignment = g5.W,
    ) {
      RingLambda(score, wide, small, context, tones, signature).run()
      HomeWords(isOn, signature, small, issues, headline, shield, today, haptic, scope, context, checking, battery, checked)
    }
  }
}
