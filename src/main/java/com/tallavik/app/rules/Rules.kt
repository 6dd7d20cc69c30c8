package com.tallavik.app.rules

import android.content.Context
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.History
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Lock
import com.tallavik.app.shield.RuleStore
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.mobile.Mobile
import unnamed.dx2
import unnamed.ek2
import unnamed.rj1

/**
 * The family's rules in one place: loaded, edited and stored here, and
 * applied to the running shield session.
 *
 * Every change also records the rules it replaces, one step back, and files
 * them in the history.
 */
object Rules {

    /**
     * Published read-only through `book`; only this object writes it.
     */
    private val current: rj1<RuleBook?> = dx2.e(null)
    val book: ek2<RuleBook?> = current

    /**
     * Apps waiting for the parent's review — app to guessed group. Kept apart
     * from the book.
     */
    private val waiting: rj1<Map<String, String>> = dx2.e(emptyMap())
    val review: ek2<Map<String, String>> = waiting

    /**
     * A fresh family's policy: the same for every group, with banking and
     * trading set to "direct". The parent edits from here.
     */
    private fun starting(): RuleBook {
        val allow = Policy(true, true, true)
        return RuleBook(
            RuleBook.GROUPS.associateWith { group ->
                when (group) {
                    "banking", "trading" -> allow.copy(route = "direct")
                    else -> allow
                }
            },
            emptyMap(),
        )
    }

    private fun store(context: Context, book: RuleBook) {
        val json = book.toJson()
        RuleStore.save(context, json)
        try {
            // The session gets the licence-enforced form, while the store keeps the book as
            // edited. A failure to reach the session is ignored, and the saved rules stay changed.
            ShieldService.session?.setRules(Licence.enforced(book).toJson())
        } catch (e: Exception) {
        }
    }

    /**
     * Accepts rules made elsewhere. Returns the core's error if it rejects
     * them; returns "" when they are taken or when they change nothing.
     */
    @Synchronized
    fun adopt(context: Context, book: RuleBook, line: String): String {
        val json = book.toJson()
        val checked: String? = try {
            Mobile.checkRules(json)
        } catch (e: Throwable) {
            e.toString()
        }
        if (checked!!.isNotEmpty()) return checked
        // Before anything is loaded, the stored rules are loaded and matched to the installed apps
        // first.
        val current = current.value ?: load(context)
        // An identical book files no undo or history entry, so the previous undo step survives.
        if (book == current) return ""
        // The rules being replaced are filed for undo and history before the
        // new ones are stored.
        RuleStore.saveUndo(context, current.toJson())
        History.add(context, line, current.toJson())
        store(context, book)
        this.current.value = book
        return ""
    }

    /** True if the latest change can still be taken back. */
    fun canUndo(context: Context): Boolean = RuleStore.readUndo(context) != null

    /**
     * Applies an edit to the live rules and files the rules it replaced as
     * one undo step, if it changed anything. Refused when this device can't
     * edit or the lock isn't open.
     */
    fun change(context: Context, line: String = "", edit: (RuleBook) -> RuleBook): Boolean = synchronized(this) {
        // When refused, `edit` is never called.
        if (!Fleet.canEdit(context) || !Lock.open(context)) return false
        val current = current.value ?: load(context)
        val edited = edit(current)
        // A no-op edit leaves the existing undo step in place.
        if (edited == current) return false
        // The undo and the history entry are filed before the new rules are
        // stored.
        RuleStore.saveUndo(context, current.toJson())
        History.add(context, line, current.toJson())
        store(context, edited)
        this.current.value = edited
        return true
    }

    /**
     * Loads the family's rules, starting fresh ones the first time, and
     * brings them in line with the installed apps: new apps are sorted into
     * groups (unsure ones queued for the parent) and apps no longer installed
     * leave the rules. Changes are saved.
     */
    @Synchronized
    fun load(context: Context): RuleBook {
        val json = RuleStore.read(context)
        // Stored rules that fail to parse also fall back to the starting book, but are not treated
        // as fresh.
        val fresh = json == null
        val loaded = json?.let {
            try {
                RuleBook.parse(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: starting()
        // A mutable copy, compared against the stored queue before saving.
        val waiting = HashMap(RuleStore.readReview(context))
        val installed = AppCatalog.installed(context)
        // The system entry counts as held so that the removal pass never drops it.
        val held = installed.map { it.id }.toSet() + "android.system"
        var book = loaded
        // The system entry and the helpers home are always part of the rules.
        if ("android.system" !in book.apps) book = book.moveApp("android.system", "system")
        book = Sorter.helpersHome(book)
        // Once, for existing rules: apps still in "other" move to one of the
        // new groups when the guess is confident.
        if (!fresh && !Settings.groupsSorted(context)) {
            for (app in installed) {
                if (book.apps[app.id]?.group != "other") continue
                val sorted = Sorter.guess(app.id, app.category, app.system)
                if (sorted.confident && sorted.group in RuleBook.NEW_GROUPS) {
                    book = book.moveApp(app.id, sorted.group)
                }
            }
        }
        // Also marked on a fresh run, so new rules never take the one-off pass.
        Settings.setGroupsSorted(context)
        for (app in installed) {
            if (app.id !in book.apps) {
                val sorted = Sorter.guess(app.id, app.category, app.system)
                book = book.moveApp(app.id, if (sorted.confident) sorted.group else "other")
                // Anything unsure is queued for the parent.
                if (!sorted.confident) waiting[app.id] = sorted.group
                // Off a fresh run, with new apps not allowed, every new app is switched off and
                // queued, even when the guess was confident.
                if (!fresh && !book.newAppAllowed) {
                    book = book.setApp(app.id, false)
                    waiting.putIfAbsent(app.id, sorted.group)
                }
            }
        }
        // Apps no longer installed leave the rules.
        val leftApp = book.apps.keys - held
        for (app in leftApp) book = book.removeApp(app)
        // Queued apps that are no longer installed leave the review too.
        waiting.keys.retainAll(held)
        // A first run always writes the starting rules.
        if (fresh || book != loaded) store(context, book)
        if (waiting != RuleStore.readReview(context)) RuleStore.saveReview(context, waiting)
        this.waiting.value = waiting
        current.value = book
        return book
    }

    /** Puts the live rules back to before the last change. */
    fun undo(context: Context): Boolean = synchronized(this) {
        if (!Lock.open(context)) return false
        // Only one step is kept. Each change overwrites it, and an undo files no history or undo
        // of its own.
        val json = RuleStore.readUndo(context) ?: return false
        val book = try {
            RuleBook.parse(json)
        } catch (e: IllegalArgumentException) {
            // An undo that can't be read is cleared.
            RuleStore.clearUndo(context)
            return false
        }
        // Cleared so the same step can't be applied twice. `canUndo` then turns false.
        RuleStore.clearUndo(context)
        store(context, book)
        current.value = book
        return true
    }

    /** Reapplies the current rules to the live session, if one is running. */
    fun reapply() {
        // Does nothing until the rules have been loaded or set.
        current.value?.let {
            try {
                ShieldService.session?.setRules(Licence.enforced(it).toJson())
            } catch (e: Exception) {
            }
        }
    }

    /** Removes an app from the review queue. */
    @Synchronized
    fun reviewed(context: Context, app: String) {
        // The read, save and publish happen under the same lock as `load`, so a reload can't
        // interleave.
        val next = waiting.value - app
        RuleStore.saveReview(context, next)
        waiting.value = next
    }
}
