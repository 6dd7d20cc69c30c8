/*
 * Sorts apps into named groups such as banking, social, games, system and other, and turns those
 * guesses into group moves on a RuleBook. guess decides a group from the lowercased package id,
 * trying in turn the exact-id map, helper ids, the prefix lists, the game category and the system
 * flag, then keywords in the id's dot-separated parts, then the category code. proposalFor
 * compares that guess with the book's current group and keeps only moves worth offering. move and
 * helpersHome fold RuleBook.moveApp over the book, so each move sees the book that the previous
 * move returned.
 */
package com.tallavik.app.rules

object Sorter {
    /**
     * Of these codes, guess tests game, audio, video, social, maps and productivity directly; any
     * other value except CATEGORY_UNDEFINED ends as a confident "other".
     */
    const val CATEGORY_UNDEFINED = -1
    const val CATEGORY_GAME = 0
    const val CATEGORY_AUDIO = 1
    const val CATEGORY_VIDEO = 2
    const val CATEGORY_SOCIAL = 4
    const val CATEGORY_MAPS = 6
    const val CATEGORY_PRODUCTIVITY = 7

    private val SHOPPING = listOf(
        "com.amazon.mshop.", "in.amazon.mshop.", "com.ebay.",
        "com.alibaba.aliexpresshd", "com.einnovation.temu", "com.zzkko",
        "com.noon.buyerapp", "com.flipkart.android", "com.myntra.android",
        "com.walmart.android", "com.etsy.android", "com.shopee.",
        "com.lazada.android", "com.meesho.supply", "com.namshi.android",
        "com.taobao.taobao", "com.jingdong.", "com.ikea.",
        "com.talabat", "com.application.zomato", "in.swiggy.android",
        "com.deliveroo.orderapp", "com.ubercab.eats",
        "com.bigbasket.", "com.grofers.customerapp", "com.ril.ajio",
        "com.nykaa.", "com.carrefour.",
    )

    private val VIDEO = listOf(
        "com.google.android.youtube", "com.google.android.apps.youtube.",
        "com.netflix.", "com.amazon.avod", "com.disney.", "tv.twitch.",
        "com.spotify.", "com.mxtech.videoplayer", "com.hotstar.",
        "in.startv.hotstar",
        "com.vimeo.", "com.dailymotion.", "com.plexapp.", "org.videolan.vlc",
        "com.shahid.", "com.starzplay.", "net.osn.", "com.apple.android.music",
        "com.gaana", "com.jio.media.jiobeats", "com.soundcloud.android",
        "deezer.android.app", "com.amazon.mp3", "com.anghami",
    )

    private val WORK = listOf(
        "com.google.android.gm", "com.microsoft.office.", "com.microsoft.teams",
        "com.microsoft.skydrive", "us.zoom.videomeetings", "com.slack",
        "com.google.android.apps.docs", "com.google.android.apps.tachyon",
        "com.google.android.calendar", "com.dropbox.android", "com.adobe.reader",
        "com.yahoo.mobile.client.android.mail", "com.zoho.", "notion.id",
        "com.google.android.keep", "com.evernote",
    )

    private val TRAVEL = listOf(
        "com.google.android.apps.maps", "com.waze", "com.ubercab",
        "com.careem.acma", "com.booking", "com.airbnb.android",
        "com.tripadvisor.tripadvisor", "com.makemytrip",
        "com.emirates.ek.android", "com.flightradar24free",
        "net.skyscanner.android.main", "com.olacabs.customer",
        "com.agoda.mobile.consumer", "cris.org.in.prs.ima", "com.goibibo",
    )

    private val BROWSERS = listOf(
        "com.android.chrome", "org.mozilla.", "com.microsoft.emmx", "com.opera.",
        "com.brave.browser", "com.duckduckgo.mobile.android",
        "com.sec.android.app.sbrowser", "com.mi.globalbrowser",
        "com.vivaldi.browser", "com.kiwibrowser.browser", "com.ucmobile.",
        "com.yandex.browser",
    )

    private val BANKING = listOf(
        "com.google.android.apps.nbu.paisa.user", "com.google.android.apps.walletnfcrel",
        "com.paypal.android.p2pmobile", "net.one97.paytm", "com.phonepe.app",
        "in.org.npci.upiapp", "com.transferwise.android", "com.revolut.revolut",
        "com.sbi.lotusintouch", "com.sbi.sbipay", "com.csam.icici.bank.imobile",
        "com.snapwork.hdfc", "com.axis.mobile", "com.msf.kbank.mobile",
        "com.emiratesnbd.", "com.adcb.", "com.fab.", "com.mashreq.",
        "com.rakbank.", "ae.dib.", "com.samsung.android.spay",
        "com.westernunion.", "com.moneygram.", "com.careem.pay",
    )

    // Exact package ids with a fixed group, checked before any of the prefix lists.
    private val NOT_SOCIAL = mapOf(
        "com.google.android.play.games" to "games",
        "com.google.android.ims" to "system",
        "com.facebook.stella" to "other",
        "com.facebook.wearable.meta" to "other",
        "com.oculus.twilight" to "other",
        "com.yahoo.mobile.client.android.mail" to "work",
        "com.microsoft.office.outlook" to "work",
    )

    private val SOCIAL = listOf(
        "com.whatsapp", "com.facebook.katana", "com.facebook.lite",
        "com.facebook.orca", "com.facebook.mlite", "com.facebook.pages.app",
        "com.instagram.", "org.telegram.", "org.thoughtcrime.securesms",
        "com.instagram.barcelona", "com.snapchat.", "com.twitter.",
        "com.zhiliaoapp.musically", "com.ss.android.ugc.", "com.viber.",
        "com.linkedin.", "com.discord", "com.tencent.mm", "jp.naver.line.",
        "com.skype.", "com.imo.android.", "com.pinterest", "com.reddit.",
        "com.google.android.apps.messaging", "com.botim", "im.threema.",
    )

    // Messaging apps, a subset of the social prefixes; used by isMessaging().
    private val MESSAGING = listOf(
        "com.whatsapp", "org.telegram.", "org.thoughtcrime.securesms", "com.viber.",
        "com.tencent.mm", "jp.naver.line.", "com.skype.", "com.imo.android.",
        "com.google.android.apps.messaging", "com.botim", "im.threema.",
        "com.facebook.orca", "com.discord",
    )

    private val BANK_WORDS   = listOf("wallet", "payment", "finance")
    private val TRADE_WORDS  = listOf("trade", "trading", "broker", "invest",
                                      "forex", "metatrader", "stock", "crypto", "exchange")
    private val GAME_WORDS   = listOf("game", "games", "gaming")
    private val SHOP_WORDS   = listOf("shop", "shopping", "retail", "ecommerce", "grocery")

    /**
     * A prefix counts when the id equals it without its trailing dot or continues it at a dot.
     * With "com.slack", "com.slack" and "com.slack.x" match but "com.slackware" does not; with
     * "com.netflix.", plain "com.netflix" also matches.
     */
    private fun has(list: List<String>, id: String): Boolean =
        list.any { p -> starts(id, p) }

    // Component-boundary match. `startsWith(prefix)` alone would let `com.facebook.katana`
    // also claim `com.facebook.katanax`, so a prefix counts only when the id equals it
    // (without a trailing dot) or continues it at a dot.
    private fun starts(id: String, prefix: String): Boolean =
        id == prefix.trimEnd('.') || id.startsWith(if (!prefix.endsWith(".")) "$prefix." else prefix)

    /**
     * A guess that is not confident becomes a proposal only when the app currently sits in
     * "other".
     */
    data class Guess(
        val group: String,
        val confident: Boolean,
    )

    /**
     * Steps run in a fixed order, and the first step that matches decides the group. For
     * "com.acme.mybank" with an undefined category, no list matches and the id has no trade word,
     * so the part "mybank" ends in "bank" and gives a confident banking guess.
     */
    fun guess(packageName: String, category: Int, system: Boolean): Guess {
        // The lists and keywords are all lowercase, so lowercasing the id makes every match ignore
        // case.
        val id = packageName.lowercase()

        // Exact ids first.
        NOT_SOCIAL[id]?.let { return Guess(it, true) }

        // The helper check runs before every prefix list, so a helper id is "system" even if a
        // list also names it.
        if (Helpers.isHelper(id)) return Guess("system", true)
        if (has(BANKING, id))   return Guess("banking", true)
        if (has(SOCIAL, id))    return Guess("social", true)
        // Shopping is checked before travel, so "com.ubercab.eats" becomes shopping even though
        // the travel prefix "com.ubercab" would also match it.
        if (has(SHOPPING, id))  return Guess("shopping", true)
        if (has(VIDEO, id))     return Guess("video", true)
        if (has(WORK, id))      return Guess("work", true)
        if (has(TRAVEL, id))    return Guess("travel", true)
        if (has(BROWSERS, id))  return Guess("browsers", true)
        // The game category only applies after all prefix lists, so a listed id keeps its list
        // group whatever its category.
        if (category == CATEGORY_GAME) return Guess("games", true)
        if (system) return Guess("system", true)
        // The remaining checks look at the id's dot-separated parts.
        val words = id.split('.')
        // This is a substring test on each part and runs before the bank checks.
        // "com.foo.stockholm" is therefore trading through "stock", and "com.x.bankexchange" is
        // trading rather than banking.
        if (words.any { w -> TRADE_WORDS.any { w.contains(it) } }) return Guess("trading", false)
        // A part that is or ends with "bank" or "banking" is taken as confident banking. A part
        // such as "bankapp" fails both tests and falls through to the other checks.
        if (words.any { it == "bank" || it.endsWith("bank") || it.endsWith("banking") }) return Guess("banking", true)
        // Substring match, so "com.x.mywallet" gives an unconfident banking guess.
        if (words.any { w -> BANK_WORDS.any { w.contains(it) } }) return Guess("banking", false)
        // Each part must equal a game word or end with one: "minigame" matches, "gamer" does not.
        if (words.any { w -> GAME_WORDS.any { w == it || w.endsWith(it) } }) return Guess("games", false)
        // Substring match, so a part like "workshop" also counts as shopping.
        if (words.any { w -> SHOP_WORDS.any { w.contains(it) } }) return Guess("shopping", false)
        // "gmail" or "mail" as a part gives a confident work guess.
        if (words.any { it == "mail" || it.endsWith("mail") }) return Guess("work", true)
        if (category == CATEGORY_SOCIAL) return Guess("social", false)
        if (category == CATEGORY_AUDIO || category == CATEGORY_VIDEO) return Guess("video", true)
        if (category == CATEGORY_MAPS) return Guess("travel", true)
        if (category == CATEGORY_PRODUCTIVITY) return Guess("work", true)
        // The category is known but none of the ones above, so the guess is "other", and it is
        // confident.
        if (category != CATEGORY_UNDEFINED) return Guess("other", true)
        // Other
        return Guess("other", false)
    }

    /**
     * The input for proposals: one entry for each app, with the category and system flag that
     * guess uses.
     */
    data class App(val id: String, val category: Int, val system: Boolean)

    /**
     * from holds the app's current group and to the guessed one. ticked copies the guess's
     * confident flag.
     */
    data class Move(val id: String, val from: String, val to: String, val ticked: Boolean)

    /**
     * Moves every helper app that is not yet in `system` into it.
     */
    fun helpersHome(book: RuleBook): RuleBook {
        /**
         * This keeps only map entries whose group is not already "system", so ids that are already
         * there are not moved again.
         */
        val moved = book.apps.filter { it.value.group != "system" && Helpers.isHelper(it.key) }
        return moved.entries.fold(book) { b, e -> b.moveApp(e.key, "system") }
    }

    /**
     * This uses the same dot-boundary prefix rule as guess, on the lowercased id.
     */
    fun isMessaging(packageName: String): Boolean = has(MESSAGING, packageName.lowercase())

    /**
     * Moves are applied in collection order, each to the book that the previous move returned.
     */
    fun move(book: RuleBook, moves: Collection<Move>): RuleBook =
        moves.fold(book) { b, m -> b.moveApp(m.id, m.to) }

    /**
     * Proposed moves for apps whose guessed group differs from their current one.
     */
    fun proposals(apps: List<App>, book: RuleBook): List<Move> =
        apps.mapNotNull { proposalFor(it, book) }

    /**
     * Returns null when there is nothing to propose. The app is skipped when it is
     * "android.system", when the guess matches its current group, or when the guess is "other" but
     * the id is not an exact NOT_SOCIAL id.
     */
    private fun proposalFor(app: App, book: RuleBook): Move? {
        if (app.id == "android.system") return null
        val current = book.groupOf(app.id)
        val guess = guess(app.id, app.category, app.system)
        if (guess.group == current) return null
        // Moves into "other" are only proposed for the exact ids listed in NOT_SOCIAL.
        if (guess.group == "other" && !NOT_SOCIAL.containsKey(app.id.lowercase())) return null
        // A confident guess always becomes a move. A guess that is not confident becomes a move
        // only when the app is in "other". For example, current "other" with an unconfident guess
        // of shopping gives an unticked move, while current "social" with an unconfident guess of
        // games gives none.
        if (guess.confident || current == "other") return Move(app.id, current, guess.group, guess.confident)
        return null
    }
}
