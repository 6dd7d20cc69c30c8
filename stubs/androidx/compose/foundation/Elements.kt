// Public-API stand-ins for foundation element constructors the first commit calls in R8's shape (foundation copies a..e, SectionsKt's border).
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import unnamed.AnyModifier
import unnamed.dy0
import unnamed.gq1
import unnamed.z32

/**
 * foundation 1.10 builds these elements only through its public modifiers (the element classes'
 * constructors take value classes, so Java cannot call them); a..e call these instead.
 */
object Elements {
    private val roles = listOf(
        Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList,
    )

    private fun role(role: Any?): Role? = when (role) {
        null -> null
        is Role -> role
        else -> roles.getOrNull((role as z32).value)
    }

    private fun Modifier.any(): AnyModifier = AnyModifier.of(this)!!

    /** BackgroundElement(color, brush, shape): a brush background, else a colour one. */
    @JvmStatic
    fun background(color: Long, brush: Brush?, shape: Shape): AnyModifier =
        (if (brush != null) Modifier.background(brush, shape) else Modifier.background(Color(color.toULong()), shape)).any()

    /** BorderModifierNodeElement(width, brush, shape) (its constructor takes a Dp, so Java cannot call it): Modifier.border. */
    @JvmStatic
    fun border(width: Float, brush: Brush, shape: Shape): AnyModifier = Modifier.border(width.dp, brush, shape).any()

    /** ClickableElement(interactionSource, indication, enabled, onClickLabel, role, onClick). */
    @JvmStatic
    fun clickable(
        interactionSource: MutableInteractionSource?, indication: IndicationNodeFactory?, enabled: Boolean,
        onClickLabel: String?, role: Any?, onClick: kotlin.jvm.functions.Function0<*>,
    ): AnyModifier =
        Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role(role), onClick as () -> Unit).any()

    /** CombinedClickableElement(onClick, onLongClick, indication, interactionSource) in R8's four-argument shape. */
    @JvmStatic
    fun combinedClickable(
        onClick: kotlin.jvm.functions.Function0<*>, onLongClick: kotlin.jvm.functions.Function0<*>?,
        indication: IndicationNodeFactory?, interactionSource: MutableInteractionSource?,
    ): AnyModifier =
        Modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = indication,
            onLongClick = onLongClick as (() -> Unit)?,
            onClick = onClick as () -> Unit,
        ).any()

    /** ScrollingContainerElement(flingBehavior, overscroll, interactionSource, orientation, state, enabled, reverse). */
    @JvmStatic
    fun scrollingContainer(
        flingBehavior: FlingBehavior?, overscrollEffect: OverscrollEffect?, interactionSource: MutableInteractionSource?,
        orientation: gq1, state: ScrollableState, enabled: Boolean, reverseScrolling: Boolean,
    ): AnyModifier =
        Modifier.scrollable(
            state = state,
            orientation = orientation.real,
            overscrollEffect = overscrollEffect,
            enabled = enabled,
            reverseDirection = reverseScrolling,
            flingBehavior = flingBehavior,
            interactionSource = interactionSource,
        ).any()

    /** foundation's clickable(enabled, onClickLabel, role, onClick): taps and click semantics. */
    @JvmStatic
    fun clickSemantics(
        modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: kotlin.jvm.functions.Function0<*>?,
    ): Modifier = modifier.clickable(enabled, label, role(role)) { onClick?.invoke() }

    /** VerticalScrollableClipShape (Kotlin-internal: reached through [ScrollClipShapes]). */
    @JvmStatic
    fun verticalScrollableClipShape(): Shape = ScrollClipShapes.vertical()

    /** foundation's default indication, as the project's indication names (zx0, dy0). */
    @JvmStatic
    fun defaultIndication(): dy0 = DefaultIndication(ScrollClipShapes.debugIndication())

    private class DefaultIndication(val real: IndicationNodeFactory) : dy0, IndicationNodeFactory by real {
        override fun equals(other: Any?): Boolean = other is DefaultIndication && other.real == real

        override fun hashCode(): Int = real.hashCode()
    }
}
