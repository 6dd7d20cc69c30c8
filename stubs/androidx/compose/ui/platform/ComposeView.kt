// Stand-in for Android's ComposeView: an Android FrameLayout whose composition runs in a headless desktop-Compose scene.
package androidx.compose.ui.platform

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.NavigationEventInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.EncodedImageFormat
import java.io.File

/**
 * Stand-in for Android's ComposeView (Android's Compose UI is not served for the JVM): an Android
 * FrameLayout, so an Activity can setContentView it, whose composition runs in a headless skia
 * ImageComposeScene of desktop Compose, phone-sized, with effects on Dispatchers.Main (the Android
 * main looper). [scene] lets the start and the tests read, tap and draw what is on screen.
 */
open class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var host: Scene? = null

    /** The headless scene the content runs in. */
    val scene: Scene
        get() = host ?: error("setContent was not called")

    /** The scene has no parent composition; Android's ComposeView takes one here. */
    fun setParentCompositionContext(parent: CompositionContext?) {}

    fun setContent(content: @Composable () -> Unit) {
        globalWrites
        val density = context.resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
        val h = host ?: Scene(
            (WIDTH_DP * density).toInt(), (HEIGHT_DP * density).toInt(), density,
        ).also { host = it }
        val ctx = context
        val view: View = this
        val owner = generateSequence(ctx) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? LifecycleOwner }
        val locals = listOfNotNull(
            LocalContext provides ctx,
            LocalView provides view,
            LocalConfiguration provides ctx.resources.configuration,
            owner?.let { LocalLifecycleOwner provides it },
        ).toTypedArray()
        h.setContent { CompositionLocalProvider(*locals) { content() } }
    }

    fun disposeComposition() {
        host?.close()
        host = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }

    /** Back for the scene's dialogs and popups, which take it while one is open. */
    private class BackKey : NavigationEventInput() {
        var open = false

        override fun onHasEnabledHandlersChanged(hasEnabledHandlers: Boolean) {
            open = hasEnabledHandlers
        }

        fun press() = dispatchOnBackCompleted()
    }

    companion object {
        private val applying = java.util.concurrent.atomic.AtomicBoolean()

        /** As Android's ComposeView starts it: state written outside a snapshot is applied on the main thread, so the scene redraws. */
        private val globalWrites = Snapshot.registerGlobalWriteObserver {
            if (applying.compareAndSet(false, true)) {
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    applying.set(false)
                    Snapshot.sendApplyNotifications()
                }
            }
        }

        /** The scene's own back dispatcher local, which dialogs and popups read (internal to Compose UI). */
        @Suppress("UNCHECKED_CAST")
        private val localBackOwner = Class.forName("androidx.compose.ui.platform.DefaultNavigationEventDispatcherOwner_skikoKt")
            .getMethod("getLocalInternalNavigationEventDispatcherOwner").invoke(null)
            as androidx.compose.runtime.ProvidableCompositionLocal<NavigationEventDispatcherOwner?>

        const val WIDTH_DP = 411
        const val HEIGHT_DP = 891
    }

    /** A composition drawn by skia into an image: frames, semantics, pointer taps, PNG. */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    class Scene(val width: Int, val height: Int, density: Float) : AutoCloseable {
        private var frameNanos = 0L
        private val scene = ImageComposeScene(width, height, Density(density), Dispatchers.Main) {}
        private val backKey = BackKey()
        private val backOwner = object : NavigationEventDispatcherOwner {
            override val navigationEventDispatcher = NavigationEventDispatcher().also { it.addInput(backKey) }
        }

        fun setContent(content: @Composable () -> Unit) {
            scene.setContent { CompositionLocalProvider(localBackOwner provides backOwner) { content() } }
            render()
        }

        /** One frame 16 ms later: recompose, layout, draw. */
        fun render(): org.jetbrains.skia.Image {
            frameNanos += 16_000_000L
            return scene.render(frameNanos)
        }

        fun renderPng(file: File): File {
            val data = render().encodeToData(EncodedImageFormat.PNG) ?: error("PNG encoding failed")
            file.parentFile?.mkdirs()
            file.writeBytes(data.bytes)
            return file
        }

        fun nodes(): List<SemanticsNode> =
            scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }

        fun textOf(node: SemanticsNode): String =
            listOfNotNull(
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
                node.config.getOrNull(SemanticsProperties.EditableText)?.text,
            ).filter { it.isNotEmpty() }.joinToString(" ")

        /** Every text on screen, then content descriptions in brackets. */
        fun texts(): List<String> = nodes().flatMap { n ->
            listOf(textOf(n)) + (n.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" } ?: emptyList())
        }.filter { it.isNotEmpty() }

        /** The node showing [text]: exact text first, then a part of it, a content description, a test tag. */
        fun find(text: String): SemanticsNode? {
            val all = nodes()
            return all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?: all.firstOrNull { textOf(it).contains(text) }
                ?: all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true }
                ?: all.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == text }
        }

        /** A tap at the node's centre through the pointer pipeline. */
        fun tap(text: String) {
            val node = find(text) ?: error("nothing on screen shows '$text'; on screen: ${texts()}")
            val c: Offset = node.boundsInRoot.center
            frameNanos += 1_000_000L
            scene.sendPointerEvent(PointerEventType.Enter, c, timeMillis = frameNanos / 1_000_000L)
            scene.sendPointerEvent(PointerEventType.Press, c, timeMillis = frameNanos / 1_000_000L)
            frameNanos += 50_000_000L
            scene.sendPointerEvent(PointerEventType.Release, c, timeMillis = frameNanos / 1_000_000L)
            render()
        }

        /** Types [value] into the text field labelled [label] (its label or text contains it). */
        fun type(label: String, value: String) {
            val field = nodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null && textOf(n).contains(label)
            } ?: error("no text field labelled '$label'; on screen: ${texts()}")
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
            render()
        }

        /** The phone's back key on an open dialog or popup: dismisses it, as Android gives back to it first; false with none open. */
        fun back(): Boolean {
            if (!backKey.open) return false
            backKey.press()
            render()
            return true
        }

        override fun close() = scene.close()
    }
}
