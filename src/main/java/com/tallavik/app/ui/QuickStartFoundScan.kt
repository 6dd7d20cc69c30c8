package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.QuickStart
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.shield.QuickStartScan
import kotlinx.coroutines.CoroutineScope

/**
 * The one scan of this screen, as a coroutine block that runs
 * [QuickStartScan] over [book] with the scan's default settings.
 */
internal fun quickStartFound(
    context: Context,
    book: RuleBook,
): suspend CoroutineScope.() -> List<QuickStart.Row>? = {
    QuickStartScan.scan(context, book)
}
