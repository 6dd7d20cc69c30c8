package com.tallavik.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

@Composable
private fun AllCachesCard(
    eagleSea: Boolean, gotUsage: Boolean
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Kept across recompositions so the progress and result survive the trip to the settings
    // screen.
    val run = remember { CleanRun() }
    var report by remember { mutableStateOf<Storage.Report?>(null) }
    val askingState = remember { mutableStateOf(false) }
    var asking by askingState
    // Scans once, off the main thread, when the card enters composition. It sits before the early
    // returns, so it runs even when only a note is shown.
    LaunchedEffect(Unit) { val r = withContext(Dispatchers.IO) {
                scanAllCaches(context)
            }; report = r }
    val muted = MaterialTheme.colorScheme.onSurfaceVariant

    if (eagleSea) {
        Text(stringResource(R.string.cl_all_caches_sea), color = muted)
        return
    }
    if (!gotUsage) {
        Text(stringResource(R.string.cl_all_caches_needs), color = muted)
        return
    }

    val refusal = stringResource(R.string.cl_all_caches_unknown)
    val nodata = stringResource(R.string.cl_all_caches_refused)
    // The report is read when the answer arrives, not when the callback is built.
    val onAsk: (ActivityResult) -> Unit = remember(scope, context, nodata, refusal) {
        { answer: ActivityResult ->
            val r = report
            // The answer handler suspends for the rescan, so it runs in the composition's scope
            // and is cancelled if the card leaves.
            scope.launch {
                handleAllCachesAnswer(answer, r, nodata, refusal, run,
                    context) { report = it }
            }
        }
    }
    val ask = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), onAsk)

    Card(Modifier.fillMaxWidth()) { allCachesCardContent(
            muted, run, report, askingState) }
    if (asking) AlertDialog(
        onDismissRequest = { asking = false },
        confirmButton = { allCachesConfirm(
                context, ask, run, askingState) },
        dismissButton = { allCachesDismiss(askingState) },
        title = { Text(stringResource(R.string.cl_all_caches_title)) },
        text = { Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start) {
            Text(stringResource(R.string.cl_all_caches_ask_body)
            )
            // Until the first scan finishes, the report is null and no cost line is shown.
            val cost = ((report)?.cacheAll ?: 0L)
            if (cost > 0) Text(costWords(cost))
        }
        }
    )
    CleanProgressAndFinish(run)
}

// Runs once the settings screen returns: measures the caches again and
// records what the clearing freed.
internal suspend fun handleAllCachesAnswer(answer: ActivityResult, report: Storage.Report?,
                                    refusal: String, nodata: String,
                                    run: CleanRun, context: Context,
                                    setReport: (Storage.Report?) -> Unit) {
    // Any result other than RESULT_OK, including backing out, ends here without scanning again.
    if (answer.resultCode != Activity.RESULT_OK) {
        run.setError(refusal)
        return
    }
    val fresh = withContext(Dispatchers.IO) { scanAllCaches(context) }
    setReport(fresh)
    // With no report yet there is no baseline to subtract from, so the fresh report is still
    // stored but no freed amount is recorded.
    if (report == null) {
        run.setError(nodata)
        return
    }
    // Clamped at zero because caches can regrow while the settings screen is open: 500 before and
    // 120 after gives 380, but 500 before and 600 after gives 0.
    val cleared = max(0L, report.cacheAll - fresh.cacheAll)
    run.set(cleared)
}

@Composable
fun AllFilesCard(onOpen: (List<Intent>) -> Unit) {
    val context = LocalContext.current
    Tile(stringResource(R.string.cl_all_title), stringResource(R.string.cl_all_body))
    Button(onClick = { onOpen(CleanScan.allFilesScreens(context)) },
        modifier = Modifier.fillMaxWidth().testTag("all-files")) { }
}

@Composable
fun AtSeaNote(eagleSea: Boolean) {
    Tile(stringResource(R.string.cl_sea_title),
        stringResource(if (eagleSea) R.string.cl_sea_body_extra else R.string.cl_sea_body))
}
