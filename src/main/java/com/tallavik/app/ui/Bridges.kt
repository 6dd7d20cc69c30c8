package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import unnamed.Action
import unnamed.Callback1
import unnamed.Callback3
import unnamed.ComposeLambda
import unnamed.VectorIcon
import unnamed.wrap

// Kotlin -> Java bridges: the composables below are held only as lowered Java (SectionsKt,
// ScreensKt, FixesKt, SortPageKt). Each calls the Java one with the wrapper of the current
// composer; $changed 0 lets the Java function decide skipping through composer.changed(...).
// Kotlin lambdas are handed on in the shapes the Java code invokes.

/** A Kotlin composable lambda in the shape the Java pages invoke: (composer, changed). */
@Suppress("UNCHECKED_CAST")
internal fun javaContent(content: @Composable () -> Unit): ComposeLambda<Any?, Any?, Any?> =
    ComposeLambda { composer, changed ->
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        kotlin.Unit
    }

private fun action(onClick: () -> Unit): Action<kotlin.Unit> = Action { onClick() }

private fun <T> callback(onSet: (T) -> Unit): Callback1<T, kotlin.Unit> = Callback1 { onSet(it) }

/** The real vector of a Java-built icon. */
internal fun vector(icon: VectorIcon): ImageVector = VectorIcon.unwrap(icon)

/** A vector in the type the Java menus take. */
internal fun javaIcon(icon: ImageVector): VectorIcon = VectorIcon.of(icon)

@Composable
fun Page(title: String, content: @Composable () -> Unit) =
    ScreensKt.Page(title, javaContent(content), wrap(currentComposer), 0)

@Composable
fun Tile(title: String, body: String) = ScreensKt.Tile(title, body, wrap(currentComposer), 0)

@Composable
fun Pill(text: String, tone: PillTone) = SectionsKt.Pill(text, tone, wrap(currentComposer), 0)

@Composable
fun PrivacyLink(tag: String) = SectionsKt.PrivacyLink(tag, wrap(currentComposer), 0)

@Composable
fun BusyBar(progress: Float? = null) = SectionsKt.BusyBar(progress, wrap(currentComposer), 0, 0)

@Composable
fun CheckedLine(time: Long) = SectionsKt.CheckedLine(time, wrap(currentComposer), 0)

@Composable
fun Waiting(words: String) = SectionsKt.Waiting(words, wrap(currentComposer), 0)

@Composable
fun UsageAccessHint() = SectionsKt.UsageAccessHint(wrap(currentComposer), 0)

@Composable
fun TickAll(ticked: Int, total: Int, tag: String, enabled: Boolean = true, onSet: (Boolean) -> Unit) =
    SectionsKt.TickAll(ticked, total, tag, enabled, callback(onSet), wrap(currentComposer), 0, 0)

@Composable
fun SideMenu(current: Section, badgeCount: Int, footer: String, onPick: (Section) -> Unit) =
    SectionsKt.SideMenu(current, badgeCount, footer, callback(onPick), wrap(currentComposer), 0)

@Composable
fun ToolGrid(tiles: List<ToolTile>, icon: ImageVector) =
    SectionsKt.ToolGrid(tiles, javaIcon(icon), wrap(currentComposer), 0)

@Composable
fun ToolChip(text: String, status: String, onOpen: () -> Unit) =
    SectionsKt.ToolChip(text, status, action(onOpen), wrap(currentComposer), 0, 0)

@Composable
fun FixButton(label: String, tag: String, onClick: () -> Unit) =
    FixesKt.FixButton(label, tag, action(onClick), wrap(currentComposer), 0)

@Composable
fun FixOutlined(label: String, tag: String, onClick: () -> Unit) =
    FixesKt.FixOutlined(label, tag, action(onClick), wrap(currentComposer), 0)

/** What a finding tile's buttons are drawn in. */
typealias FindingTileScope = ColumnScope

@Suppress("UNCHECKED_CAST")
@Composable
fun FindingTile(title: String, body: String, buttons: @Composable ColumnScope.() -> Unit) =
    FixesKt.FindingTile(
        title, body,
        Callback3<Any?, Any?, Any?, kotlin.Unit> { scope, composer, changed ->
            // A remembered composable lambda implements every arity, so it is called through its
            // own interface rather than cast to a three-argument function.
            val block: Any = buttons
            if (block is ComposableLambda) block.invoke(scope, composer as Composer, changed as Int)
            else (block as (Any?, Any?, Any?) -> Any?)(scope, composer, changed)
            kotlin.Unit
        },
        wrap(currentComposer), 0,
    )

@Composable
fun rememberFixer(after: () -> Unit): Fixer = FixesKt.rememberFixer(action(after), wrap(currentComposer), 0)

@Composable
fun SortCard(onStart: () -> Unit) = SortPageKt.SortCard(action(onStart), wrap(currentComposer), 0)

fun reduceMotion(context: Context): Boolean = SectionsKt.reduceMotion(context)

/** The widest a page's column grows. */
val pageWidth: Dp get() = Dp(SectionsKt.getPageWidth())

fun groupFor(key: String): AppGroup = DestinationsKt.groupFor(key)

fun usageBrandNote(): Int = ReportKt.usageBrandNote()

@Composable
fun ReportPage() = ReportKt.ReportPage(wrap(currentComposer), 0)

// The page locals live in SectionsKt; what the Kotlin screens provide to them goes in the shape
// the Java readers cast it to.

@Suppress("UNCHECKED_CAST")
private fun <T> local(local: Any): ProvidableCompositionLocal<T> = local as ProvidableCompositionLocal<T>

internal val LocalHelp: ProvidableCompositionLocal<Help?> get() = local(SectionsKt.getLocalHelp())

internal val LocalSubtitle: ProvidableCompositionLocal<String> get() = local(SectionsKt.getLocalSubtitle())

/** Chips drawn under a page's header; the header invokes them as a Java content lambda. */
internal object LocalPageTools {
    infix fun provides(tools: @Composable () -> Unit): ProvidedValue<*> =
        local<Any?>(SectionsKt.getLocalPageTools()) provides javaContent(tools)
}

/** The search button in a page's header; the header calls it as an Action. */
internal object LocalMenuSearch {
    infix fun provides(open: () -> Unit): ProvidedValue<*> =
        local<Any?>(SectionsKt.getLocalMenuSearch()) provides action(open)
}
