/*
 * Provides two shared layouts. Page is a scrolling column that holds a fixed-width inner column
 * with an optional header and page tools above the caller's content. Tile is a card with a
 * semibold title over muted body text. Both compare their parameters with the composer to build a
 * dirty mask, skip when nothing changed, and register a restart block that keeps their arguments.
 * The private helpers and public restart methods re-enter Page or Tile with bit 0 of the flags
 * set; ReportKt uses Tile for its manufacturer note.
 */
package com.tallavik.app.ui;

import unnamed.AlignmentDefaults;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.CardScope;
import unnamed.ChangedFlags;
import unnamed.ColumnArrangement;
import unnamed.ComposableLambdas;
import unnamed.ComposeLambda;
import unnamed.ComposeSetter;
import unnamed.ComposedModifierFactory;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.CompositionLocal;
import unnamed.EmptyModifier;
import unnamed.FontWeights;
import unnamed.Function3;
import unnamed.HorizontalAlignment;
import unnamed.Intrinsics;
import unnamed.Layouts;
import unnamed.LocalMap;
import unnamed.LocalPalette;
import unnamed.LocalTheme;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.NodeFactory;
import unnamed.Outlined;
import unnamed.Palette;
import unnamed.RecomposeScope;
import unnamed.ScreenRestartBlock;
import unnamed.TextComposables;
import unnamed.TextStyle;
import unnamed.Theme;
import unnamed.UiNode;
import unnamed.UiNodeHolder;
import unnamed.Unit;
import unnamed.Updaters;
import unnamed.VerticalArrangement;

/**
 * Shared page and tile layouts.
 */
public final class ScreensKt {

	/**
	 * Re-enters Page with the saved arguments and bit 0 of the flags set, which is the form a
	 * restart uses.
	 */
	private static final Unit Page$lambda$2(String $title, ComposeLambda $content, int $$changed, Composer $composer,
			int $changed) {
		Page($title, $content, $composer, ChangedFlags.update($$changed | 1));
		return Unit.INSTANCE;
	}

	/**
	 * Lays out a page as two nested column nodes. Each node is emitted in the same steps: start a
	 * reusable node, create it on insertion or reuse it, then set the measure policy, locals, key
	 * hash and modifier. The nodes are closed in reverse order.
	 */
	public static final void Page(String title, ComposeLambda content, Composer $composer, int $changed) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(content, "content");
		ComposerImpl $composer0 = (ComposerImpl) $composer;
		$composer0.startRestartGroup(1309668223);
		int dirty;
		// Bits 1-2 track title: when the caller left them open, 4 marks it changed and 2
		// unchanged. Bits 4-5 track content the same way, with 32 and 16.
		if (($changed & 6) == 0) {
			dirty = ($composer0.changed(title) ? 4 : 2) | $changed;
		} else {
			dirty = $changed;
		}
		if (($changed & 0x30) == 0) {
			dirty |= $composer0.changedInstance(content) ? 32 : 16;
		}
		// For example, an unchanged title (2) and an unchanged content (16) give dirty & 0x13 ==
		// 18 with bit 0 clear, so a skipping composer skips the whole page. A changed parameter or
		// bit 0 forces recomposition.
		if ((dirty & 0x13) == 18 && $composer0.getSkipping()) {
			$composer0.skipToGroupEnd();
		} else {
			// The outer column scrolls vertically using a remembered scroll state, so the scroll
			// position survives recomposition.
			Modifier modifier = androidx.compose.foundation.layout.a.i(Updaters.verticalScroll(
					androidx.compose.foundation.layout.c.c, Updaters.rememberScroll($composer0), true), 20, 16);
			VerticalArrangement top = Arrangement.top;
			HorizontalAlignment start = AlignmentDefaults.start;
			MeasurePolicy measurePolicy = Layouts.measure(top, start, $composer0, 0);
			int compositeKeyHash = $composer0.compoundKeyHash;
			LocalMap locals = $composer0.currentLocals();
			Modifier modifier$field$iv = ComposedModifierFactory.materialize($composer0, modifier);
			UiNodeHolder.COMPANION.getClass();
			NodeFactory factory = UiNode.constructor;
			$composer0.startReusableNode();
			if ($composer0.inserting) {
				$composer0.createNode(factory);
			} else {
				$composer0.useNode();
			}
			ComposeSetter setMeasurePolicy = UiNode.setMeasurePolicy;
			Updaters.set($composer0, setMeasurePolicy, measurePolicy);
			ComposeSetter setLocals = UiNode.setLocals;
			Updaters.set($composer0, setLocals, locals);
			ComposeSetter setKeyHash = UiNode.setKeyHash;
			if ($composer0.inserting || !Intrinsics.areEqual($composer0.rememberedValue(), compositeKeyHash)) {
				Outlined.updateKeyHash(compositeKeyHash, $composer0, compositeKeyHash, setKeyHash);
			}
			ComposeSetter setModifier = UiNode.setModifier;
			Updaters.set($composer0, setModifier, modifier$field$iv);
			// The inner column's width comes from SectionsKt.getPageWidth, and its children are
			// spaced by 12.
			float width$iv2 = SectionsKt.getPageWidth();
			Modifier modifier$iv2 = androidx.compose.foundation.layout.c.d(
					androidx.compose.foundation.layout.c.p(EmptyModifier.INSTANCE, width$iv2), 1.0F);
			MeasurePolicy measurePolicy2 = Layouts.measure(Arrangement.spacedBy(12), start, $composer0, 6);
			int compositeKeyHash2 = $composer0.compoundKeyHash;
			LocalMap locals2 = $composer0.currentLocals();
			Modifier modifier$field = ComposedModifierFactory.materialize($composer0, modifier$iv2);
			$composer0.startReusableNode();
			if ($composer0.inserting) {
				$composer0.createNode(factory);
			} else {
				$composer0.useNode();
			}
			Updaters.set($composer0, setMeasurePolicy, measurePolicy2);
			Updaters.set($composer0, setLocals, locals2);
			if ($composer0.inserting || !Intrinsics.areEqual($composer0.rememberedValue(), compositeKeyHash2)) {
				Outlined.updateKeyHash(compositeKeyHash2, $composer0, compositeKeyHash2, setKeyHash);
			}
			Updaters.set($composer0, setModifier, modifier$field);
			// The header and the page tools are emitted only for a non-empty title. The replace
			// group keeps the slots consistent when the title is empty.
			$composer0.startReplaceGroup(-1198753466);

			if (title.length() > 0) {
				// dirty & 0xe passes the title's change bits on to PageHeader.
				SectionsKt.PageHeader(title, $composer0, dirty & 0xe);
				ComposeLambda pageTools = (ComposeLambda) $composer0.consume(SectionsKt.getLocalPageTools());
				// The page tools come from a composition local and may be null, in which case
				// nothing is drawn after the header.
				if (pageTools != null) {
					pageTools.invoke($composer0, 0);
				}
			}
			$composer0.end(false);

			// dirty >> 3 & 0xe moves content's bits into the first parameter slot; for example, an
			// unchanged content (16) becomes 2.
			content.invoke($composer0, dirty >> 3 & 0xe);

			// Closes the inner column node, then the outer one.
			$composer0.end(true);
			$composer0.end(true);

		}

		RecomposeScope endRestartGroup = $composer0.endRestartGroup();
		if (endRestartGroup != null) {
			// The restart block keeps title and content, so the page can be re-run with the same
			// arguments.
			endRestartGroup.update = new ScreenRestartBlock($changed, 3, title, content);
		}
	}

	/**
	 * Draws a card holding a column padded by 16 and spaced by 4. The title uses the theme's title
	 * style at semibold weight, and the body uses the body style in the palette's muted color.
	 */
	public static final void Tile(String title, String body, Composer $composer, int $changed) {

		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(body, "body");
		ComposerImpl $composer0 = (ComposerImpl) $composer;
		$composer0.startRestartGroup(1777649988);
		int dirty;
		if (($changed & 6) == 0) {
			dirty = ($composer0.changed(title) ? 4 : 2) | $changed;
		} else {
			dirty = $changed;
		}
		// Uses the same dirty logic as Page, written inline. body's bits are computed only when
		// the caller left them open, and 18 after masking means both strings are unchanged, so the
		// tile may skip.
		if (((($changed & 0x30) == 0 ? dirty | ($composer0.changed(body) ? 32 : 16) : dirty) & 0x13) == 18
				&& $composer0.getSkipping()) {
			$composer0.skipToGroupEnd();
		} else {
			Modifier modifier = androidx.compose.foundation.layout.c.d(EmptyModifier.INSTANCE, 1.0F);
			ComposedModifierFactory.Card(modifier, null, null, null, ComposableLambdas.create(1383978770, new Function3() {
				@Override
				public Object invoke(Object o, Object o1, Object o2) {
					invoke((CardScope) o, (Composer) o1, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}

				public final void invoke(CardScope $this$Card, Composer composer, int changed) {
					Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
					// Skips the card body only when bit 0 is clear, bit 4 is set and the composer
					// is skipping.
					if ((changed & 0x11) == 16) {
						ComposerImpl impl = (ComposerImpl) composer;
						if (impl.getSkipping()) {
							impl.skipToGroupEnd();
							return;
						}
					}
					Modifier padded = androidx.compose.foundation.layout.a.h(EmptyModifier.INSTANCE, 16);
					ColumnArrangement spacing = Arrangement.spacedBy(4);
					String titleText = title;
					String bodyText = body;
					MeasurePolicy policy = Layouts.measure(spacing, AlignmentDefaults.start, composer, 6);
					ComposerImpl impl = (ComposerImpl) composer;
					int keyHash = impl.compoundKeyHash;
					LocalMap locals = impl.currentLocals();
					Modifier materialized = ComposedModifierFactory.materialize(composer, padded);
					UiNodeHolder.COMPANION.getClass();
					NodeFactory factory = UiNode.constructor;
					Applier applier = impl.applier;
					// The node is emitted with the same steps as Page's columns and is closed by
					// the end(true) after the two texts.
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
					CompositionLocal themeLocal = LocalTheme.current;
					ComposerImpl themed = (ComposerImpl) composer;
					TextStyle titleStyle = ((Theme) themed.consume(themeLocal)).titleStyle;
					TextComposables.Text(titleText, null, 0L, 0L, FontWeights.semiBold, null, 0L, null, 0L, 0, false,
							0, 0, titleStyle, composer, 196608, 0, 65502);
					TextStyle bodyStyle = ((Theme) themed.consume(themeLocal)).bodyStyle;
					TextComposables.Text(bodyText, null, ((Palette) themed.consume(LocalPalette.current)).muted, 0L,
							null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
					impl.end(true);
				}
			}, $composer0), $composer0, 196614, 30);
		}

		RecomposeScope endRestartGroup = $composer0.endRestartGroup();
		if (endRestartGroup != null) {
			// The restart block keeps title and body for re-running the tile.
			endRestartGroup.update = new ScreenRestartBlock($changed, 4, title, body);
		}

	}

	/**
	 * Re-entry helper for Tile, called with bit 0 of the flags set.
	 */
	private static final Unit tileWithArgs(String title, String body, int $$changed, Composer $composer,
			int $changed) {
		Tile(title, body, $composer, ChangedFlags.update($$changed | 1));
		return Unit.INSTANCE;
	}

	public static Unit restartPage(String title, ComposeLambda content, int $$changed, Composer $composer,
			int $changed) {
		return Page$lambda$2(title, content, $$changed, $composer, $changed);
	}

	public static Unit restartTile(String title, String body, int $$changed, Composer $composer, int $changed) {
		return tileWithArgs(title, body, $$changed, $composer, $changed);
	}
}
