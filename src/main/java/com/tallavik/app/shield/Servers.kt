package com.tallavik.app.shield

import android.content.Context
import com.tallavik.app.vpn.Sealed
import com.tallavik.app.vpn.Vpn
import com.tallavik.mobile.Mobile
import org.json.JSONArray

/**
 * The public servers a typed licence can join. The list comes from the update site and is kept in
 * the settings; joining makes a personal VPN profile on the chosen server.
 */
object Servers {

    data class Server(val id: String, val name: String)

    private const val SITE = "https://updates.example/shield/"

    /** The kept list; an unreadable one is empty. */
    fun list(context: Context): List<Server> =
        try {
            val arr = JSONArray(Settings.serverList(context).ifEmpty { "[]" })
            (0 until arr.length()).mapNotNull { i ->
                val o = arr.optJSONObject(i) ?: return@mapNotNull null
                val id = o.optString("id").ifEmpty { o.optString("endpoint") }
                if (id.isEmpty()) null else Server(id, o.optString("name").ifEmpty { id })
            }
        } catch (e: Exception) {
            emptyList()
        }

    /** Fetches the list again; false when no list came. An empty or unreadable answer keeps the list there was. */
    fun refresh(context: Context): Boolean {
        val text = try {
            Mobile.readServers(SITE, Settings.serverList(context))
        } catch (e: Exception) {
            return false
        }
        val arr = try {
            JSONArray(text)
        } catch (e: Exception) {
            return false
        }
        if (arr.length() > 0) Settings.setServerList(context, arr.toString())
        return arr.length() > 0
    }

    /** Joins [server] under [name]; "" when the profile is made, else the reason it was not. */
    fun join(context: Context, server: Server, name: String): String {
        val answer = try {
            Mobile.joinServer(Settings.licence(context), server.id, name.trim().take(40), Updates.way())
        } catch (e: Exception) {
            return e.message ?: "Cannot reach the server. Nothing was changed."
        }
        if (!answer.trimStart().startsWith("{")) return answer
        try {
            Sealed.write(context, "vpn_profile", answer)
        } catch (e: Exception) {
            return "The profile could not be saved on this device."
        }
        Settings.setServer(context, "")
        Vpn.load(context)
        ShieldService.refreshVpn()
        return ""
    }
}
