/*
 * Builds the home screen for the VPN shield. It reads the shield status, pending review items and
 * update state from shared flows, and turns them into a list of issues and a score from 0 to 100.
 * It then draws the score box, the protection switch card, the modes card and two confirmation
 * dialogs. Turning protection on runs through two launchers held here: the notification permission
 * request on Android 13 and later, then VPN consent, then ShieldService.start. Both dialogs are
 * driven by remembered booleans, so setting one shows its dialog on the next recomposition.
 */
package com.tallavik.app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.text.format.DateUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.look.LocalSignature
import com.tallavik.app.look.LocalStatus
import com.tallavik.app.look.LocalTones
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.shield.ShieldState
import com.tallavik.app.shield.Updates
import unnamed.ot0

/**
 * Holds what the home screen needs from its host: onOpen moves to a sub-page such as battery,
 * review or updates, and tools is drawn below the cards.
 */
internal class HomeScreenLambda(
  val onOpen: (MorePage) -> Unit,
  val tools: @Composable () -> Unit,
)

@Composable
internal fun HomeScreenLambda.Content() {
  val ctx = LocalContext.current
  val haptics = LocalHapticFeedback.current
  /**
   * shield is kept as a State object as well as unwrapped into state, because HomeBoxContent takes
   * the State itself.
   */
  val shield = ShieldState.state.collectAsState()
  val state by shield
  val c = LocalStatus.current
  val askTurnOff = remember { mutableStateOf(false) }
  val askOtherVpn = remember { mutableStateOf(false) }
  /**
   * toggle is only a delegate over askOtherVpn, so setting either one shows the conflict dialog.
   */
  var toggle by askOtherVpn

  /**
   * Runs once on entry. If the status says On but VpnService.prepare returns an intent, the app no
   * longer holds VPN consent, so the status is set to Failed with the refusal message before
   * checkStoppedAlert runs.
   */
  LaunchedEffect(Unit) {
    if (state.status == ShieldState.Status.On && VpnService.prepare(ctx) != null)
      ShieldState.set(ShieldState.Status.Failed, ctx.getString(R.string.consent_refused))
    checkStoppedAlert(ctx, state)
  }

  /**
   * prepare returns null when consent is already held, so the service starts at once; otherwise
   * the system consent screen opens and the consent launcher's callback finishes the start.
   */
  fun startWithConsent(consent: ActivityResultLauncher<Intent>) {
    val prep = VpnService.prepare(ctx)
    if (prep != null) consent.launch(prep) else ShieldService.start(ctx)
  }

  // On Android 13+ the notification permission is asked first; its answer, whatever it is,
  // continues to the VPN consent.
  fun turnOn(notify: ActivityResultLauncher<String>, consent: ActivityResultLauncher<Intent>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
      PackageManager.PERMISSION_GRANTED
    ) {
      // Returning here keeps the VPN consent from being asked at the same time; the notify
      // callback resumes the flow.
      notify.launch(Manifest.permission.POST_NOTIFICATIONS)
      return
    }
    startWithConsent(consent)
  }

  /**
   * RESULT_OK starts the service; any other result, including backing out, sets Failed, so the
   * issues list then offers a try-again action.
   */
  val consent: ManagedActivityResultLauncher<Intent, ActivityResult> =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
      if (res.resultCode == Activity.RESULT_OK) ShieldService.start(ctx)
      else
        ShieldState.set(
          ShieldState.Status.Failed,
          ctx.getString(R.string.consent_refused),
        )
    }
  /**
   * Declared after consent because its callback passes consent on to startWithConsent.
   */
  val notify: ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
      startWithConsent(consent)
    }

  /**
   * Starting counts as active so the switch shows on while the service comes up; the score and
   * headline use on, which excludes Starting.
   */
  val active = state.status == ShieldState.Status.On || state.status == ShieldState.Status.Starting
  val toggleAsked = ShieldState.toggleAsked.collectAsState()
  LaunchedEffect(toggleAsked.value) {
    // Fires when the flag changes to true; the request clears it, so the next toggle fires again.
    showAskTurnOffIfNeeded(ctx, toggleAsked, askTurnOff, askOtherVpn, notify, consent)
  }
  /**
   * Starts as an empty string and is refilled with the formatted current date each time the status
   * changes, not on a timer.
   */
  val today =
    produceState("", state.status) {
      value = DateUtils.formatDateTime(ctx, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE)
    }

  val review by Rules.review.collectAsState()
  val updateInfo by Updates.state.collectAsState()
  val scope = rememberCoroutineScope()
  var detailsOpen by remember { mutableStateOf(false) }
  val battery = remember { mutableStateOf(batteryExempt(ctx)) }
  var batteryOn by battery
  /**
   * checking is passed to both HomeBoxContent and HomeIssuesCard, checked only to HomeBoxContent.
   */
  val checking = remember { mutableStateOf(false) }
  val checked = remember { mutableStateOf(false) }
  // Re-check the battery exemption whenever the protection status changes.
  LaunchedEffect(state.status) { batteryOn = batteryExempt(ctx) }

  /**
   * Held and Ready both mean an update is waiting; either one adds an issue and withholds 15
   * points from the score.
   */
  val needsUpdate = updateInfo.step == Updates.Step.Held || updateInfo.step == Updates.Step.Ready
  val on = state.status == ShieldState.Status.On
  /**
   * Rebuilt on every composition in a fixed order: protection, battery, review, update. The
   * headline counts it and HomeIssuesCard draws it.
   */
  val checks = mutableListOf<Issue>()
  /**
   * Starting is left out so no turn-on action is offered while the service comes up. An empty
   * status message falls back to the generic off text, and Failed labels the action try again.
   */
  if (!on && state.status != ShieldState.Status.Starting)
    checks.add(
      Issue(
        if (state.message.isEmpty()) stringResource(R.string.protection_off) else state.message,
        stringResource(R.string.health_off_body),
        stringResource(if (state.status == ShieldState.Status.Failed) R.string.try_again
        else R.string.health_turn_on),
        true,
        {
          // While another VPN runs, this sets toggle to show the conflict dialog instead of
          // starting.
          if (ShieldService.otherVpnActive(ctx)) toggle = true else turnOn(notify, consent)
        },
      )
    )
  if (!batteryOn)
    checks.add(
      Issue(
        stringResource(R.string.health_battery),
        stringResource(R.string.battery_not_finished),
        stringResource(R.string.health_finish),
        { onOpen(MorePage.Battery) }))
  if (review.isNotEmpty())
    checks.add(
      Issue(
        pluralStringResource(R.plurals.review_badge, review.size, review.size),
        stringResource(R.string.health_review_body),
        stringResource(R.string.health_review),
        { onOpen(MorePage.Review) }))
  if (needsUpdate)
    checks.add(
      Issue(
        stringResource(R.string.update_waiting, updateInfo.name),
        stringResource(R.string.health_update_body),
        stringResource(R.string.more_updates),
        { onOpen(MorePage.Updates) }))

  /**
   * The weights add up to 100: on 50, battery exempt 20, nothing to review 15, no update waiting
   * 15. For example, on with the battery not exempt and two review items gives 50 + 0 + 0 + 15 =
   * 65.
   */
  val score =
    (if (on) 50 else 0) + (if (batteryOn) 20 else 0) + (if (review.isEmpty()) 15 else 0) +
      (if (needsUpdate) 0 else 15)
  /**
   * Starting is tested before !on because Starting is also not on; when on with two checks left,
   * the plural for 2 is used.
   */
  val headline =
    when {
      state.status == ShieldState.Status.Starting -> stringResource(R.string.protection_starting)
      !on -> stringResource(R.string.health_not_protected)
      checks.isEmpty() -> stringResource(R.string.health_good)
      else -> pluralStringResource(R.plurals.health_look, checks.size, checks.size)
    }
  val signature = LocalSignature.current
  val tones = LocalTones.current

  /**
   * The score box fills the width, clipped to the theme's large shape, with the signature brush
   * behind it.
   */
  BoxWithConstraints(
    Modifier.fillMaxWidth().clip(MaterialTheme.shapes.large).background(signature.brush)
  ) {
    HomeBoxContent(score, ctx, tones, signature, on, checks, headline, shield, today,
      ot0.of(haptics), scope, checking, battery, checked)
  }
  Card(Modifier.fillMaxWidth()) {
    // Off goes through the admin pass and the turn-off question; on through the consent flow,
    // or the conflict question while another VPN runs.
    with(ProtectionSwitchContent(active, haptics, ctx, notify, consent, askTurnOff, askOtherVpn)) {
      Content()
    }
  }
  /**
   * Choosing a mode writes its target into the shared Nav.target state; the issues card is passed
   * in as the content.
   */
  HomeModes({ target: MoreTarget -> Nav.target.value = target }) {
    HomeIssuesCard(on, checking, checks, c)
  }
  tools()
  /**
   * Dismissing clears askTurnOff; the confirm and dismiss buttons get the same flag.
   */
  if (askTurnOff.value) {
    AlertDialog(
      onDismissRequest = { askTurnOff.value = false },
      confirmButton = { AskTurnOffConfirm(ctx, askTurnOff) },
      dismissButton = { AskTurnOffDialog(askTurnOff) },
      text = { Text(stringResource(R.string.health_off_body)) },
    )
  }
  // Another VPN is active: ask before taking its place.
  if (toggle) {
    // Dismissing clears toggle, the same state as the askOtherVpn passed to both buttons.
    AlertDialog(
      onDismissRequest = { toggle = false },
      confirmButton = { AskOtherVpnConfirm(ctx, notify, consent, askOtherVpn) },
      dismissButton = { AskOtherVpnDialog(askOtherVpn) },
      text = { Text(stringResource(R.string.conflict_body)) },
    )
  }
}
