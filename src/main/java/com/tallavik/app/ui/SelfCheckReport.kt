package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.shield.Fleet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

// Send the self-check report through Fleet.sync. When the sync refuses, its refusal text is shown;
// otherwise the "sent" message is.
internal suspend fun sendSelfCheckReport(
    context: Context, report: JSONArray, message: MutableState<String?>, busy: MutableState<Boolean>,
) {
    val refusal = withContext(Dispatchers.IO) { Fleet.sync(context, true, report) }
    // Refusal is spotted by case-sensitive substrings only; any other text, even empty, shows the
    // sent message.
    message.value = if (refusal.contains("Cannot") || refusal.contains("This device")) refusal
                    else context.getString(R.string.check_sent)
    // Not reached if sync throws, so busy then stays true.
    busy.value = false
}
