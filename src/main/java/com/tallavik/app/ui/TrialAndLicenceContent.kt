/*
 * Draws the trial line on both paths, then either the Wi-Fi rules page or, when extras are off,
 * the premium gate that leads to the licence screen. On the extras path it reads the book, licence
 * entitlement and VPN state from their delegates. Page edits go through forwardEditLineTrial to
 * sectionScreenEdit with the captured scope, context, line sink and strings.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.CoroutineScope

/**
 * Trial line, then the Wi-Fi rules page when extras are on, else the premium gate.
 */
internal class TrialAndLicenceContent(
    private val bookDelegate: StateDelegate,
    private val licDelegate: StateDelegate,
    private val vpnDelegate: StateDelegate,
    private val trialDays: StateHolder,
    private val extras: StateHolder,
    private val scope: CoroutineScope,
    private val context: Context,
    private val lines: LineSink,
    private val staffLine: String,
    private val undoneLine: String,
    private val undoWord: String,
    private val toLicence: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TrialLine(sectionScreenTrialDays(trialDays))
        // The book, licence and VPN delegates are read only on this path; with extras off, only
        // toLicence is used.
        if (sectionScreenExtras(extras)) {
            val book = sectionScreenBook(bookDelegate)
            val entitlement = sectionScreenLicence(licDelegate)
            // Enrolled only when the entitlement includes VPN and the VPN state says enrolled;
            // when vpn is false, the VPN delegate is not read at all.
            val vpnEnrolled =
                entitlement.vpn && sectionScreenVpn(vpnDelegate).enrolled
            val edit: (String, (RuleBook) -> RuleBook) -> Unit = { label, apply ->
                forwardEditLineTrial(
                    scope,
                    context,
                    lines,
                    staffLine,
                    undoneLine,
                    undoWord,
                    label,
                    apply,
                )
            }
            WifiRulesPage(
                book,
                entitlement.premium,
                vpnEnrolled,
                edit,
            )
        } else {
            PremiumGate(toLicence)
        }
    }

    companion object {
        fun forwardEditLineTrial(
            scope: CoroutineScope,
            context: Context,
            lines: LineSink,
            staffLine: String,
            undoneLine: String,
            undoWord: String,
            label: String,
            apply: (RuleBook) -> RuleBook,
        ) = sectionScreenEdit(
            scope, context, lines, staffLine, undoneLine, undoWord, label, apply,
        )
    }
}
