package com.tallavik.app.rules

import android.content.pm.ApplicationInfo

/*
 * Sorts the phone's apps for a first setup: which ones to suggest blocking, which ones
 * to leave alone, and which ones to keep no matter what.
 */
object QuickStart {

    /** Milliseconds in a day. */
    const val DAY = 24L * 60L * 60L * 1000L

    /** Installed within this many days counts as new. */
    const val NEW_DAYS = 3

    /** Opened within this many days counts as used often. */
    const val OFTEN_DAYS = 3

    /** Not opened for this many days or more counts as rarely used. */
    const val RARE_DAYS = 14

    /** An app that used at least this many bytes is suggested rather than quiet. */
    const val TICK_BYTES = 1024L * 1024L

    /** Pieces of the phone itself, always kept. */
    private val CORE: Set<String> = setOf(
        "android", "com.google.android.gms", "com.google.android.gsf", "com.android.vending",
        "com.google.android.webview", "com.android.webview", "com.google.android.networkstack",
        "com.google.android.permissioncontroller", "com.google.android.packageinstaller",
        "com.google.android.configupdater", "com.google.android.syncadapters",
        "com.google.android.partnersetup", "com.google.android.setupwizard",
        "com.android.phone", "com.android.providers.downloads"
    )

    /**
     * Preinstalled extras that are not treated as part of the phone, even when they are
     * in the system group, each with a line about what it is.
     */
    private val EXTRAS: Map<String, String> = mapOf(
        "com.facebook.appmanager" to "Facebook's installer and updater that came with the phone",
        "com.facebook.services" to "Facebook's background service that came with the phone",
        "com.facebook.system" to "Facebook's setup helper that came with the phone",
        "com.miui.analytics" to "The phone maker's usage reports",
        "com.miui.msa.global" to "The phone maker's ad service",
        "com.miui.daemon" to "The phone maker's usage reports",
        "com.xiaomi.mipicks" to "The phone maker's app store",
        "com.heytap.market" to "The phone maker's app store",
        "com.oppo.market" to "The phone maker's app store",
        "com.huawei.appmarket" to "The phone maker's app store",
        "com.sec.android.app.samsungapps" to "The phone maker's app store",
        "com.samsung.android.game.gamehome" to "The phone maker's game launcher",
        "com.samsung.android.app.tips" to "The phone maker's tips",
        "com.samsung.android.mobileservice" to "The phone maker's account and sync service",
        "com.samsung.android.voc" to "The phone maker's members and feedback app",
        "com.samsung.android.app.spage" to "The phone maker's news and cards page",
        "com.ironsource.appcloud.oobe" to "Preinstalled app suggestions",
        "com.aura.oobe" to "Preinstalled app suggestions",
        "com.digitalturbine.ignite" to "Preinstalled app suggestions",
        "com.amazon.appmanager" to "Amazon's installer that came with the phone",
        "com.netflix.partner.activation" to "Netflix's helper that came with the phone",
        "com.linkedin.android.preinstall" to "LinkedIn's helper that came with the phone"
    )

    /** Known site domains and what they are for. */
    private val SITES: Map<String, Why> = buildMap {
        // ad networks
        listOf(
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "admob.com",
            "applovin.com", "applvn.com", "unityads.unity3d.com", "ironsrc.mobi", "ironsrc.com",
            "supersonicads.com", "vungle.com", "adcolony.com", "chartboost.com", "inmobi.com",
            "mopub.com", "pangle.io", "pangleglobal.com", "moatads.com", "criteo.com",
            "criteo.net", "taboola.com", "outbrain.com", "adnxs.com", "rubiconproject.com",
            "pubmatic.com", "smaato.net", "startappservice.com", "mintegral.net", "liftoff.io",
            "fyber.com", "an.facebook.com"
        ).forEach { put(it, Why.ADS) }
        // analytics, attribution and crash reporting
        listOf(
            "app-measurement.com", "google-analytics.com", "firebaselogging-pa.googleapis.com",
            "firebaselogging.googleapis.com", "crashlytics.com", "appsflyer.com",
            "appsflyersdk.com", "adjust.com", "adjust.io", "branch.io", "mixpanel.com",
            "amplitude.com", "segment.io", "sentry.io", "flurry.com", "bugsnag.com",
            "nr-data.net", "kochava.com", "singular.net", "braze.com", "appboy.com",
            "clevertap-prod.com", "moengage.com"
        ).forEach { put(it, Why.REPORTS) }
        // push notifications
        listOf(
            "mtalk.google.com", "fcm.googleapis.com", "fcmtoken.googleapis.com",
            "onesignal.com", "pushwoosh.com"
        ).forEach { put(it, Why.PUSH) }
        // updates and remote configuration
        listOf(
            "firebaseremoteconfig.googleapis.com", "play.googleapis.com",
            "play-fe.googleapis.com", "gvt1.com", "dl.google.com"
        ).forEach { put(it, Why.UPDATES) }
        // maps
        listOf("maps.googleapis.com", "maps.gstatic.com", "mapbox.com")
            .forEach { put(it, Why.MAPS) }
        // video and pictures
        listOf("googlevideo.com", "ytimg.com", "fbcdn.net", "cdninstagram.com",
            "nflxvideo.net", "scdn.co", "tiktokcdn.com")
            .forEach { put(it, Why.MEDIA) }
        // the big companies' own domains
        listOf("googleapis.com", "google.com", "gstatic.com", "googleusercontent.com",
            "youtube.com", "android.com").forEach { put(it, Why.GOOGLE) }
        // Each put adds a distinct key, so the order of these lists does not matter. A key
        // repeated in a later list would replace the earlier reason.
        listOf("facebook.com", "facebook.net", "instagram.com", "whatsapp.net",
            "whatsapp.com", "meta.com", "messenger.com").forEach { put(it, Why.META) }
        listOf("microsoft.com", "live.com", "office.com", "office.net",
            "msn.com", "windows.com", "outlook.com", "skype.com")
            .forEach { put(it, Why.MICROSOFT) }
        listOf("apple.com", "icloud.com", "mzstatic.com").forEach { put(it, Why.APPLE) }
        // hosting and CDNs
        listOf("amazonaws.com", "cloudfront.net", "akamaihd.net", "akamaized.net",
            "akamai.net", "edgekey.net", "fastly.net", "cloudflare.net", "azureedge.net")
            .forEach { put(it, Why.CLOUD) }
    }

    /**
     * Each value needs a phrase in words(). That when is an expression, so a new value fails to
     * compile until it is added there.
     */
    enum class Why { ADS, REPORTS, PUSH, UPDATES, MAPS, MEDIA, GOOGLE, META, MICROSOFT, APPLE, CLOUD }

    /** Known apps and what they are. */
    private val KNOWN: Map<String, String> = mapOf(
        "com.whatsapp" to "Messaging app: messages, calls and status",
        "com.whatsapp.w4b" to "Messaging app for businesses",
        "org.telegram.messenger" to "Messaging app",
        "org.thoughtcrime.securesms" to "Messaging app (Signal)",
        "com.facebook.orca" to "Messenger, Meta's chat app",
        "com.facebook.katana" to "Facebook, Meta's social app",
        "com.facebook.lite" to "Facebook Lite, Meta's social app",
        "com.instagram.android" to "Instagram, Meta's photo and video app",
        "com.facebook.stella" to "Meta's app for its smart glasses and Meta AI",
        "com.facebook.wearable.meta" to "Meta's app for its smart glasses and Meta AI",
        "com.facebook.appmanager" to "Facebook's installer and updater that came with the phone",
        "com.facebook.services" to "Facebook's background service that came with the phone",
        "com.facebook.system" to "Facebook's setup helper that came with the phone",
        "com.google.android.ims" to "Carrier Services: lets the phone use the mobile network's calling and chat features",
        "com.google.android.apps.messaging" to "Google Messages: text messages and chat",
        "com.google.android.play.games" to "Google Play Games: game library and achievements",
        "com.google.android.gm" to "Gmail: mail",
        "com.yahoo.mobile.client.android.mail" to "Yahoo Mail: mail",
        "com.microsoft.office.outlook" to "Outlook: mail and calendar",
        "com.google.android.youtube" to "YouTube: videos",
        "com.google.android.apps.maps" to "Google Maps",
        "com.android.chrome" to "Chrome: web browser",
        "com.google.android.gms" to "Google Play services: sign-in, location, notifications and updates for many apps",
        "com.android.vending" to "Google Play Store: installs and updates apps",
        "com.google.android.googlequicksearchbox" to "Google app: search and Assistant",
        "com.google.android.apps.photos" to "Google Photos: backs up pictures and videos",
        "com.google.android.apps.docs" to "Google Drive: files",
        "com.zhiliaoapp.musically" to "TikTok: short videos",
        "com.snapchat.android" to "Snapchat: pictures and chat",
        "com.twitter.android" to "X (Twitter): social app",
        "com.linkedin.android" to "LinkedIn: work social app",
        "com.netflix.mediaclient" to "Netflix: videos",
        "com.spotify.music" to "Spotify: music",
        "com.amazon.mShop.android.shopping" to "Amazon: online shopping",
        // payments
        "com.google.android.apps.nbu.paisa.user" to "Google Pay: payments",
        "com.google.android.apps.walletnfcrel" to "Google Wallet: cards and payments",
        "com.paypal.android.p2pmobile" to "PayPal: payments",
        "net.one97.paytm" to "Paytm: payments",
        "com.phonepe.app" to "PhonePe: payments",
        "in.org.npci.upiapp" to "BHIM: payments",
        // calls and meetings
        "com.truecaller" to "Truecaller: caller ID",
        "us.zoom.videomeetings" to "Zoom: meetings",
        "com.microsoft.teams" to "Microsoft Teams: meetings and chat",
        "com.skype.raider" to "Skype: calls and chat",
        "com.viber.voip" to "Viber: messages and calls",
        "com.imo.android.imoim" to "imo: messages and calls",
        "com.botim.paltalk" to "BOTIM: calls and messages"
    )

    /**
     * Categories not listed here, and -1, give null, so type() falls back to the group.
     */
    private val CATEGORY: Map<Int, String> = mapOf(
        ApplicationInfo.CATEGORY_GAME to "Game",
        ApplicationInfo.CATEGORY_AUDIO to "Music or audio app",
        ApplicationInfo.CATEGORY_VIDEO to "Video app",
        ApplicationInfo.CATEGORY_IMAGE to "Photo app",
        ApplicationInfo.CATEGORY_SOCIAL to "Chat, mail or social app",
        ApplicationInfo.CATEGORY_NEWS to "News app",
        ApplicationInfo.CATEGORY_MAPS to "Maps app",
        ApplicationInfo.CATEGORY_PRODUCTIVITY to "Work or productivity app",
        ApplicationInfo.CATEGORY_ACCESSIBILITY to "Accessibility app"
    )

    /** When Android gives no category, the app's group still says what kind it is. */
    private val GROUP_TYPE: Map<String, String> = mapOf(
        "system" to "Part of the phone",
        "social" to "Social media or chat app",
        "banking" to "Banking or payment app",
        "trading" to "Trading app",
        "shopping" to "Shopping app",
        "video" to "Video or music app",
        "work" to "Work, mail or files app",
        "travel" to "Travel or maps app",
        "browsers" to "Web browser",
        "games" to "Game"
    )

    /** What kind of app it is: from the known list, the extras, Android's category or its group. */
    fun type(id: String, category: Int, group: String): String? =
        KNOWN[id] ?: extra(id) ?: CATEGORY[category] ?: GROUP_TYPE[group]

    /** True for a raw IP address rather than a host name. */
    private fun address(site: String): Boolean =
        site.contains(':') || site.trim().matches(Regex("^[0-9.]+$"))

    /** Reduces a host name to its last two labels, or three under a short country second level. */
    fun shortSite(site: String): String {
        // Empty labels are dropped, so "a..b." becomes a.b, and a blank name comes back as "".
        val labels = site.trim().trim('.').split('.').filter { it.isNotEmpty() }
        if (labels.size <= 2) return labels.joinToString(".")
        /* country domains with a short second level, like co.uk, keep three labels */
        val keep = if (labels[labels.size - 2].length <= 3 && labels.last().length == 2) 3 else 2
        return labels.takeLast(keep).joinToString(".")
    }

    /**
     * Tries the full name, then drops one leading label at a time. For a.b.doubleclick.net it
     * tries b.doubleclick.net and then doubleclick.net. The longest listed suffix wins, so
     * an.facebook.com gives ADS even though facebook.com is META.
     */
    fun why(site: String): Why? {
        // Case and trailing dots are removed first. A blank name returns null without any lookup.
        var name = site.lowercase().trim().trim('.')
        while (name.isNotEmpty()) {
            SITES[name]?.let { return it }
            val dot = name.indexOf('.')
            // A last label with no match, such as "com", ends the search with null.
            if (dot < 0) return null
            name = name.substring(dot + 1)
        }
        return null
    }

    fun words(w: Why): String = when (w) {
        Why.ADS -> "ads"
        Why.REPORTS -> "usage reports"
        Why.PUSH -> "notifications"
        Why.UPDATES -> "updates"
        Why.MAPS -> "maps"
        Why.MEDIA -> "pictures and videos"
        Why.GOOGLE -> "Google"
        Why.META -> "Meta"
        Why.MICROSOFT -> "Microsoft"
        Why.APPLE -> "Apple"
        Why.CLOUD -> "a cloud server"
    }

    /** An app, as the rules layer already sees it. */
    data class Input(
        val id: String,
        val label: String,
        val group: String,
        val system: Boolean,
        /** 0 when it has never been opened */
        val lastOpened: Long,
        /** when it was installed; 0 when not known */
        val installed: Long,
        /** data it used */
        val bytes: Long,
        /** sites it connected to this week */
        val sites: List<String>,
        val allowed: Boolean,
        /** already allowed only while open */
        val onlyInUse: Boolean,
        /** pinned by the user */
        val priority: Boolean,
        /** what Android itself says it is; -1 when it will not say */
        val category: Int = -1
    )

    data class Note(
        val type: String?,
        /** the top sites by count, each with what it is when known */
        val sites: List<Pair<String, Why?>>,
        val lines: Int,
        val named: Int,
        val bytes: Long,
        val background: Boolean
    )

    /** The sentence that tells what an app is and whom it talked to. */
    fun noteLine(n: Note): String {
        /**
         * With no known type, the sentence starts straight with the sites.
         */
        val say = n.type?.let { "$it. " }.orEmpty()
        val ask = when {
            n.sites.isNotEmpty() ->
                "This week it talked most to " + n.sites.joinToString(", ") { (s, w) ->
                    if (w != null) "$s (${words(w)})" else s
                } + "."
            // Reached when every connection was blank or a raw address. This is told apart from
            // having no connections at all.
            n.lines > 0 -> "It connected this week, but the site names are not known yet."
            else -> "No connections this week."
        }
        return say + ask
    }

    /**
     * The declaration order is the display order, because sort() compares by ordinal. Reordering
     * the values reorders the screen.
     */
    enum class Kind { SUGGESTED, QUIET, SOMETIMES, OFTEN, KEPT }

    /** Why an app was kept out of the suggestions. */
    enum class Keep { PHONE, MESSAGING, MONEY, PRIORITY, NEW, RESTING, THIS_APP, BACKGROUND }

    /**
     * keep is set only for KEPT rows. OFTEN and KEPT rows get no tick.
     */
    data class Row(
        val input: Input,
        val kind: Kind,
        val keep: Keep? = null,
        /** When it was last opened, as days ago. -1 when it never has been. */
        val daysSince: Int,
        val note: Note
    ) {
        /** Whether the screen offers a tick for it. */
        val tickable: Boolean get() = kind == Kind.SUGGESTED || kind == Kind.QUIET || kind == Kind.SOMETIMES
        /** Ticked from the start. */
        val ticked: Boolean get() = kind == Kind.SUGGESTED
    }

    /**
     * Set membership ignores case, but "android.system" must match exactly.
     */
    private fun core(id: String): Boolean =
        id.lowercase() in CORE || id == "android.system" || Helpers.isHelper(id)

    /**
     * Sums up one app: what it is, the three sites it talked to most, and whether it has
     * gone unopened for long enough (or never been opened) to count as background.
     */
    fun note(a: Input, days: Int): Note {
        // Counts connections per shortened site. Repeated entries each add one, so the top three
        // are ranked by count.
        val byName = HashMap<String, Int>()
        var named = 0
        for (s in a.sites) {
            // Blank entries and raw addresses are skipped here, but they still count in lines.
            // That is why lines can be above named.
            if (s.isBlank() || address(s)) continue
            named++
            val host = shortSite(s.lowercase())
            byName[host] = (byName[host] ?: 0) + 1
        }
        /* most connections first, then by name */
        val sites = byName.entries
            .sortedWith(compareBy({ -it.value }, { it.key }))
            .take(3)
            .map { (s, _) -> s to why(s) }
        // background is true for never-opened apps (-1) and for apps unopened 14 days or more, the
        // same bounds one() uses for rarely used.
        return Note(
            type = type(a.id, a.category, a.group),
            sites = sites,
            lines = a.sites.size,
            named = named,
            bytes = a.bytes,
            background = days < 0 || days >= RARE_DAYS
        )
    }

    /**
     * Sorted by kind, then by most bytes first, then by label ignoring case, so equal rows always
     * come out in the same order.
     */
    fun sort(apps: List<Input>, now: Long, thisApp: String): List<Row> = apps
        .map { one(it, now, thisApp) }
        .sortedWith(compareBy({ it.kind.ordinal }, { -it.input.bytes }, { it.input.label.lowercase() }))

    /**
     * The checks run in a fixed order and the first match wins, so moving one changes both the
     * kind and the Keep reason shown. For example, a pinned banking app is reported as MONEY, not
     * PRIORITY.
     */
    internal fun one(a: Input, now: Long, thisApp: String): Row {
        // Days since last opened, rounded down: 2.5 days ago gives 2. Never opened (0 or less)
        // gives -1, and a time after now is clamped to 0 days.
        val days = if (a.lastOpened <= 0L) -1 else ((now - a.lastOpened).coerceAtLeast(0L) / DAY).toInt()
        val note = note(a, days)

        // Every kept row carries the same days and note as a normal row would.
        fun kept(k: Keep) = Row(a, Kind.KEPT, k, days, note)

        /* this app itself is never suggested */
        if (a.id == thisApp) return kept(Keep.THIS_APP)
        /* part of the phone, unless it is a known preinstalled extra */
        if (core(a.id) || (a.group == "system" && extra(a.id) == null)) return kept(Keep.PHONE)
        // Messaging and meeting apps are kept even when they are preinstalled extras, because
        // extras only skip the PHONE check.
        if (Sorter.isMessaging(a.id) || Helpers.isMeeting(a.id)) return kept(Keep.MESSAGING)
        if (a.group == "banking" || a.group == "trading") return kept(Keep.MONEY)
        if (a.priority) return kept(Keep.PRIORITY)
        // Checked before the allowed state, so an app that works in the background reports
        // BACKGROUND even when it is already blocked.
        if (Helpers.worksInBackground(a.id, a.category)) return kept(Keep.BACKGROUND)
        /* already blocked or allowed only while open */
        if (a.onlyInUse || !a.allowed) return kept(Keep.RESTING)

        // With OFTEN_DAYS = 3 this covers days 0, 1 and 2. It runs before the NEW check, so a
        // freshly installed app that was already opened shows as OFTEN, not kept as NEW.
        if (days in 0..(OFTEN_DAYS - 1)) return Row(a, Kind.OFTEN, daysSince = days, note = note)
        // An unknown install time (0) never counts as new. NEW_DAYS * DAY is 3 × 86,400,000 =
        // 259,200,000 ms, worked out in Long.
        if (a.installed > 0L && now - a.installed < NEW_DAYS * DAY)
            return kept(Keep.NEW)
        // Covers days 3 to 13. Never-opened apps (-1) and apps unopened for 14 days or more fall
        // through to the byte test.
        if (days in OFTEN_DAYS..(RARE_DAYS - 1)) return Row(a, Kind.SOMETIMES, daysSince = days, note = note)
        // The threshold is 1,048,576 bytes. Exactly 1 MiB counts as heavy and is ticked from the
        // start.
        val heavy = a.bytes >= TICK_BYTES
        return Row(a, if (heavy) Kind.SUGGESTED else Kind.QUIET, daysSince = days, note = note)
    }

    /** What to do with the ticked apps. */
    enum class Action { ONLY_WHILE_OPEN, BLOCK }

    /**
     * BLOCK changes all the ids in one call. ONLY_WHILE_OPEN passes each returned book into the
     * next call, and with no ids it returns the book it was given.
     */
    fun apply(book: RuleBook, ids: Collection<String>, action: Action): RuleBook = when (action) {
        Action.BLOCK -> book.setApps(ids, on = false)
        Action.ONLY_WHILE_OPEN -> {
            var next = book
            for (id in ids) next = next.setAppOnlyInUse(id, true)
            next
        }
    }

    /** The line about a preinstalled extra, or null when the app is not one. */
    fun extra(id: String): String? = EXTRAS[id.lowercase()]
}
