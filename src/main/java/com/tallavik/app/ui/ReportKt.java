/*
 * Builds the report page from a text field for the user's own words, a card of device facts, an
 * optional note for the device's manufacturer, and a row with a mail button and a copy button.
 * ReportPage keeps three remembered values: the saveable text state, the status-message state and
 * the facts string. It joins the text and the facts into the report string that both actions
 * capture. sendMail and copyToClipboard write their outcome into the status state, which
 * ReportPage reads at its end to show a status line. The public static methods forward to the
 * private ones, with their arguments reordered.
 */
package com.tallavik.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.tallavik.app.R;

import java.util.Locale;

import unnamed.Action;
import unnamed.AlignmentDefaults;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.Buttons;
import unnamed.Callback1;
import unnamed.CardScope;
import unnamed.ChangedFlags;
import unnamed.ColumnArrangement;
import unnamed.ComposableLambdas;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionLocal;
import unnamed.EmptyModifier;
import unnamed.FontFamilies;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.Layouts;
import unnamed.LocalMap;
import unnamed.LocalPalette;
import unnamed.LocalTheme;
import unnamed.Marker;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.NodeFactory;
import unnamed.Outlined;
import unnamed.OutlinedGroups;
import unnamed.Palette;
import unnamed.RecomposeScope;
import unnamed.ReportAction;
import unnamed.ReportFactory;
import unnamed.RestartBlock;
import unnamed.RowLayouts;
import unnamed.RowMeasurePolicy;
import unnamed.Saveable;
import unnamed.StateCollector;
import unnamed.StateHolder;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.TextComposables;
import unnamed.TextEdit;
import unnamed.TextFieldHost;
import unnamed.TextStyle;
import unnamed.Theme;
import unnamed.UiNode;
import unnamed.UiNodeHolder;
import unnamed.Unit;
import unnamed.Updaters;

/**
 * The report page. The report is composed here, on the device, and leaves
 * only when the user copies it or mails it.
 */
public final class ReportKt {

	/**
	 * Creates a fresh observable text state that starts as the empty string; newReportTextState
	 * exposes it.
	 */
	private static final StateHolder newTextState() {
		return StateCollector.mutableStateOf("");
	}

	private static final String ReportPage$readReportText(
			StateHolder $this_readReportText) {
		// The cast relies on the state holding a String, which is the only type that
		// ReportPage$writeReportText stores.
		return (String) $this_readReportText.getValue();
	}

	private static final void ReportPage$writeReportText(
			StateHolder $this_writeReportText, String value) {
		$this_writeReportText.setValue(value);
	}

	private static final String ReportPage$readSentText(
			StateHolder $this_readSentText) {
		return (String) $this_readSentText.getValue();
	}

	private static final void ReportPage$writeSentText(
			StateHolder $this_writeSentText, String value) {
		$this_writeSentText.setValue(value);
	}

	/**
	 * Starts the intent that ApplyKt.mailIntent builds from a fixed string and the report, then
	 * records the outcome in the status state.
	 */
	private static final Unit sendMail(String report, Context ctx,
			StateHolder sent$delegate) {
		Intent intent = ApplyKt.mailIntent("Eagle Shield 1.6.5", report);
		String sent;
		try {
			// FLAG_ACTIVITY_NEW_TASK
			ctx.startActivity(intent.addFlags(268435456));
			sent = "";
		} catch (Exception e) {
			// startActivity throws when no app can handle the intent, so the user sees the no-mail
			// message instead of a crash.
			sent = ctx.getString(R.string.report_no_mail);
		}

		// This runs on both paths, so any earlier message is replaced; on success the status
		// becomes empty, which hides the status line in ReportPage.
		ReportPage$writeSentText(sent$delegate, sent);
		return Unit.INSTANCE;
	}

	/**
	 * Puts the report on the clipboard as plain text under a fixed label, then sets the status to
	 * the copied message. The message is written even when getSystemService gives null and the
	 * clip step is skipped.
	 */
	private static final Unit copyToClipboard(Context ctx, String report,
			StateHolder sent$delegate) {
		ClipboardManager clipboard = ctx.getSystemService(ClipboardManager.class);
		if (clipboard != null) {
			clipboard.setPrimaryClip(ClipData.newPlainText("Eagle Shield", report));
		}

		ReportPage$writeSentText(sent$delegate, ctx.getString(R.string.report_copied));
		return Unit.INSTANCE;
	}

	/**
	 * Composes the whole page. The page takes no parameters, so when the flags are zero and the
	 * composer is skipping, the group is skipped as a whole; otherwise the page is rebuilt from
	 * its remembered state.
	 */
	public static final void ReportPage(Composer $composer, int $changed) {
		ComposerImpl $composer0 = (ComposerImpl) $composer;
		$composer0.startRestartGroup(352863224);
		if ($changed == 0 && $composer0.getSkipping()) {
			$composer0.skipToGroupEnd();
		} else {
			// The context comes from a composition local, and both actions capture it, so they are
			// rebuilt when it changes.
			Context ctx = (Context) $composer0.consume(AndroidCompositionLocals_androidKt.b);
			Object[] inputs = new Object[0];
			$composer0.startReplaceGroup(-1750160904);
			Object initValue = $composer0.rememberedValue();
			Object empty = ComposerConstants.EMPTY;
			if (initValue == empty) {
				initValue = new ReportFactory(6);
				$composer0.updateRememberedValue(initValue);
			}
			Action init = (Action) initValue;
			$composer0.end(false);
			// The text state has no keys (the inputs array is empty), so the remembered factory
			// creates it only once and recomposition does not reset it.
			StateHolder text$delegate = (StateHolder) Saveable.rememberSaveable(inputs, null, init, $composer0,
					3072, 6);
			$composer0.startReplaceGroup(-1750159647);
			Object sentValue = $composer0.rememberedValue();
			String none = "";
			if (sentValue == empty) {
				// The status starts empty, so no status line shows until the user runs an action.
				sentValue = StateCollector.mutableStateOf("");
				$composer0.updateRememberedValue(sentValue);
			}
			StateHolder sent$delegate = (StateHolder) sentValue;
			Object factsValue = OutlinedGroups.endAndRemember($composer0, false, -1750158108);
			// The facts are gathered from the device only on the first composition and reused
			// afterwards, so a recomposition after each keystroke does not gather them again.
			if (factsValue == empty) {
				factsValue = Report.INSTANCE.facts(ctx);
				$composer0.updateRememberedValue(factsValue);
			}
			String facts = (String) factsValue;
			// The report joined next puts the trimmed text and a blank line before the facts. For
			// example, the text "  app crashes " gives "app crashes\n\n" followed by the facts,
			// and a blank text gives the facts alone.
			$composer0.end(false);
			// The user's own words, trimmed and limited, go above the device facts.
			String report = Outlined.concat(!StringUtils.isBlank(ReportPage$readReportText(text$delegate))
					? Outlined.concat(StringUtils.trim(ReportPage$readReportText(text$delegate)).toString(), "\n\n")
					: none, facts);
			// Intro text in the palette's muted color, above the input field.
			TextComposables.Text(StringResources.stringResource($composer0, R.string.report_body), null,
					((Palette) $composer0.consume(LocalPalette.current)).muted, 0L, null, null, 0L, null, 0L, 0,
					false, 0, 0, null, $composer0, 0, 0, 131066);
			String words = ReportPage$readReportText(text$delegate);
			EmptyModifier modifier = EmptyModifier.INSTANCE;
			Modifier wordsModifier = androidx.compose.ui.platform.a.a(
					androidx.compose.foundation.layout.c.d(modifier, 1.0F), "report-words");
			$composer0.startReplaceGroup(-1750149093);
			boolean textChanged = $composer0.changed(text$delegate);
			Object onEdit = $composer0.rememberedValue();
			// The edit callback is rebuilt on first composition or when the text state object
			// differs, and is otherwise reused.
			if (textChanged || onEdit == empty) {
				onEdit = new TextEdit(3, text$delegate);
				$composer0.updateRememberedValue(onEdit);
			}
			Callback1 onWordsChange = (Callback1) onEdit;
			$composer0.end(false);
			ComposableSingletons$ReportKt singletons = ComposableSingletons$ReportKt.INSTANCE;
			TextFieldHost.field(words, onWordsChange, wordsModifier, false, null,
					singletons.getLambda_1$app_release(), null, null, null, null, false, 0, 3, null,
					null, $composer0, 1573248, 805306368, 7864248);
			// The card shows what would be sent: a title, the facts in a monospace font and a
			// muted not-sent note. The facts are copied into the lambda's field so the card body
			// reads the remembered string.
			ComposedModifierFactory.Card(androidx.compose.foundation.layout.c.d(modifier, 1.0F), null, null, null,
					ComposableLambdas.create(862650310, new Function3() {
						final String $facts;

						{
							$facts = facts;
						}

						@Override
						public Object invoke(Object o, Object o1, Object o2) {
							invoke((CardScope) o, (Composer) o1, ((Number) o2).intValue());
							return Unit.INSTANCE;
						}

						public final void invoke(CardScope $this$Card, Composer composer, int changed) {
							Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
							// The mask 0x11 keeps bit 0 and bit 4, and 16 means bit 0 is clear
							// with the inputs marked unchanged; only in that case may a skipping
							// composer skip the card body.
							if ((changed & 0x11) == 16) {
								ComposerImpl impl = (ComposerImpl) composer;
								if (impl.getSkipping()) {
									impl.skipToGroupEnd();
									return;
								}
							}
							float padding = 16;
							EmptyModifier base = EmptyModifier.INSTANCE;
							Modifier padded = androidx.compose.foundation.layout.a.h(base, padding);
							ColumnArrangement spacing = Arrangement.spacedBy(6);
							String factsText = $facts;
							MeasurePolicy policy = Layouts.measure(spacing, AlignmentDefaults.start, composer, 6);
							ComposerImpl impl = (ComposerImpl) composer;
							int keyHash = impl.compoundKeyHash;
							LocalMap locals = impl.currentLocals();
							Modifier materialized = ComposedModifierFactory.materialize(composer, padded);
							UiNodeHolder.COMPANION.getClass();
							NodeFactory factory = UiNode.constructor;
							Applier applier = impl.applier;
							// Emits the column node: it is created on insertion and reused on
							// recomposition, and then its measure policy, locals and modifier are
							// set. The key hash is pushed only when inserting or when it differs
							// from the remembered value.
							impl.startReusableNode();
							if (impl.inserting) {
								impl.createNode(factory);
							} else {
								impl.useNode();
							}
							Updaters.set(composer, UiNode.setMeasurePolicy, policy);
							Updaters.set(composer, UiNode.setLocals, locals);
							ComposeSetter setKeyHash = UiNode.setKeyHash;
							if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
								Outlined.updateKeyHash(keyHash, impl, keyHash, setKeyHash);
							}
							Updaters.set(composer, UiNode.setModifier, materialized);
							String title = StringResources.stringResource(composer, R.string.report_sent_title);
							CompositionLocal themeLocal = LocalTheme.current;
							ComposerImpl themed = (ComposerImpl) composer;
							TextComposables.Text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
									((Theme) themed.consume(themeLocal)).titleStyle, composer, 0, 0, 65534);
							TextStyle smallStyle = ((Theme) themed.consume(themeLocal)).smallStyle;
							TextComposables.Text(factsText, androidx.compose.ui.platform.a.a(base, "report-facts"), 0L,
									0L, null, FontFamilies.monospace, 0L, null, 0L, 0, false, 0, 0, smallStyle,
									composer, 54, 0, 65468);
							String notSent = StringResources.stringResource(composer, R.string.report_not_sent);
							TextStyle notSentStyle = ((Theme) themed.consume(themeLocal)).smallStyle;
							TextComposables.Text(notSent, null,
									((Palette) themed.consume(LocalPalette.current)).muted, 0L, null, null, 0L,
									null, 0L, 0, false, 0, 0, notSentStyle, composer, 0, 0, 65530);
							// Closes the column node that startReusableNode opened.
							impl.end(true);
						}
					}, $composer0), $composer0, 196614, 30);
			int brandNote = brandNote();
			$composer0.startReplaceGroup(-1750124264);
			// brandNote returns zero when the manufacturer has no note. The replace group keeps
			// the slot layout the same whether or not the tile shows.
			if (brandNote != 0) {
				ScreensKt.Tile(StringResources.stringResource($composer0, R.string.brand_note_title),
						StringResources.stringResource($composer0, brandNote), $composer0, 0);
			}
			$composer0.end(false);
			// The button row has spacing 8 and centers its children vertically, and it is emitted
			// with the same node steps as the card's column.
			RowMeasurePolicy rowPolicy = RowLayouts.measure(Arrangement.spacedBy(8), AlignmentDefaults.centerVertically,
					$composer0, 6);
			int rowKeyHash = $composer0.compoundKeyHash;
			LocalMap rowLocals = $composer0.currentLocals();
			Modifier rowModifier = ComposedModifierFactory.materialize($composer0, modifier);
			UiNodeHolder.COMPANION.getClass();
			NodeFactory factory = UiNode.constructor;
			$composer0.startReusableNode();
			if ($composer0.inserting) {
				$composer0.createNode(factory);
			} else {
				$composer0.useNode();
			}
			Updaters.set($composer0, UiNode.setMeasurePolicy, rowPolicy);
			Updaters.set($composer0, UiNode.setLocals, rowLocals);
			ComposeSetter setKeyHash = UiNode.setKeyHash;
			if ($composer0.inserting || !Intrinsics.areEqual($composer0.rememberedValue(), rowKeyHash)) {
				Outlined.updateKeyHash(rowKeyHash, $composer0, rowKeyHash, setKeyHash);
			}
			Updaters.set($composer0, UiNode.setModifier, rowModifier);
			$composer0.startReplaceGroup(2099178839);
			// sentState is assigned on both branches below, so the copy action and the status line
			// read the same state that the mail action writes.
			StateHolder sentState;
			// The mail button is only shown when the support address is a mail address.
			if (StringUtils.contains("support@mail.example", "@", false)) {
				$composer0.startReplaceGroup(2099181199);
				// The mail action is rebuilt when the report or the context changes, so a click
				// always sends the current report.
				boolean mailChanged = $composer0.changed(report) | $composer0.changedInstance(ctx);
				Object onMail = $composer0.rememberedValue();
				if (!mailChanged && onMail != empty) {
					sentState = sent$delegate;
				} else {
					onMail = new ReportAction(report, ctx, sentState = sent$delegate);
					$composer0.updateRememberedValue(onMail);
				}
				Action mail = (Action) onMail;
				$composer0.end(false);
				Buttons.button(mail, null, false, null, null, null, null, null, singletons.getLambda_2$app_release(),
						$composer0, 805306368, 510);
			} else {
				sentState = sent$delegate;
			}
			$composer0.end(false);
			$composer0.startReplaceGroup(2099195690);
			// The copy action is rebuilt under the same rule as the mail action and captures the
			// same status state.
			boolean copyChanged = $composer0.changedInstance(ctx) | $composer0.changed(report);
			Object onCopy = $composer0.rememberedValue();
			if (copyChanged || onCopy == empty) {
				onCopy = new ReportAction(ctx, report, sentState, 1);
				$composer0.updateRememberedValue(onCopy);
			}
			Action copy = (Action) onCopy;
			$composer0.end(false);
			Buttons.outlinedButton(copy, androidx.compose.ui.platform.a.a(modifier, "report-copy"), false, null, null,
					null, null, singletons.getLambda_3$app_release(), $composer0, 805306416, 508);
			// Closes the row node, so the status text below is emitted after the row and outside
			// it.
			$composer0.end(true);
			// The status is empty after a mail app has started, and holds the no-mail or copied
			// message otherwise.
			if (ReportPage$readSentText(sentState).length() > 0) {
				TextComposables.Text(ReportPage$readSentText(sentState), null, 0L, 0L, null, null,
						0L, null, 0L, 0, false, 0, 0, null,
						$composer0, 0, 0, 131070);
			}
		}

		RecomposeScope endRestartGroup = $composer0.endRestartGroup();
		if (endRestartGroup != null) {
			// Registers a block that re-runs the page when its scope is invalidated; reportPageAt
			// shows that re-entry passes the flags with bit 0 set.
			endRestartGroup.update = new RestartBlock($changed, 5);
		}

	}

	private static final Unit onReportTextEdit(StateHolder $this_onReportTextEdit, String it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// take keeps at most the first 1000 characters; pasting 1500 characters stores only the
		// first 1000.
		ReportPage$writeReportText($this_onReportTextEdit, StringUtils.take(1000, it));
		return Unit.INSTANCE;
	}

	private static final Unit reportPageAt(int $$changed, Composer $composer, int $changed) {
		// ORs in bit 0 before re-entering, so a restart does not count as a skippable call.
		ReportPage($composer, ChangedFlags.update($$changed | 1));
		return Unit.INSTANCE;
	}

	public static StateHolder newReportTextState() {
		return newTextState();
	}

	/**
	 * Bridge to copyToClipboard with its arguments in a different order.
	 */
	public static Unit copyReportAction(StateHolder sent$delegate, Context ctx, String report) {
		return copyToClipboard(ctx, report, sent$delegate);
	}

	/**
	 * Maps the lowercased manufacturer name to a note string resource, with several names sharing
	 * one note. Any other name gives 0, which ReportPage reads as no note. Using Locale.ROOT keeps
	 * the lowercasing the same whatever the device language.
	 */
	public static final int brandNote() {
		String manufacturer = Build.MANUFACTURER;
		Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
		String noCaseBrand = manufacturer.toLowerCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(noCaseBrand, "toLowerCase(...)");
		switch (noCaseBrand) {
		case "xiaomi":
		case "redmi":
		case "poco":

			return R.string.brand_note_xiaomi;
		case "samsung":

			return R.string.brand_note_samsung;
		case "huawei":
		case "honor":

			return R.string.brand_note_huawei;
		case "oppo":
		case "realme":
		case "oneplus":

			return R.string.brand_note_oppo;
		case "vivo":
		case "iqoo":

			return R.string.brand_note_vivo;
		default:
			return 0;
		}

	}

	/**
	 * Bridge to sendMail with its arguments in a different order.
	 */
	public static Unit mailReportAction(StateHolder sent$delegate, Context ctx, String report) {
		return sendMail(report, ctx, sent$delegate);
	}

	/**
	 * Bridge to onReportTextEdit, which applies the 1000-character limit.
	 */
	public static Unit editReportAction(StateHolder text$delegate, String it) {
		return onReportTextEdit(text$delegate, it);
	}

	/**
	 * Bridge to reportPageAt, used to restart ReportPage.
	 */
	public static Unit restartReportPage(int $$changed, Composer $composer, int $changed) {
		return reportPageAt($$changed, $composer, $changed);
	}

	/**
	 * Works like brandNote but maps only one group of names, to a usage-access note; every other
	 * manufacturer gives 0.
	 */
	public static final int usageBrandNote() {
		String manufacturer = Build.MANUFACTURER;
		Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
		String noCaseBrand = manufacturer.toLowerCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(noCaseBrand, "toLowerCase(...)");
		switch (noCaseBrand) {
		case "xiaomi":
		case "redmi":
		case "poco":

			return R.string.usage_access_xiaomi;
		default:
			return 0;
		}

	}
}
