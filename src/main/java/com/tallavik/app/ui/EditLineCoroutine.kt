package com.tallavik.app.ui

/**
 * Posts a single line to the line sink.
 */
internal class EditLineCoroutine(
    private val lines: LineSink,
    private val line: String,
) {
    /**
     * Each call writes the line once; repeat calls write it again.
     */
    suspend operator fun invoke() {
        lines.showSnackbar(line)
    }
}
