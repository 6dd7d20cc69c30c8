package com.tallavik.app.rules

import org.json.JSONException
import org.json.JSONObject

/**
 * What a rule does per network ([wifi], [mobile], [roaming]; null leaves that network
 * unchosen), plus an optional [route] and the [onlyInUse] and [screenOn] conditions.
 */
data class Policy(
    val wifi: Boolean? = null,
    val mobile: Boolean? = null,
    val roaming: Boolean? = null,
    val route: String? = null,
    val onlyInUse: Boolean? = null,
    val screenOn: Boolean? = null,
) {
    /**
     * Null means the rule leaves this network unchosen.
     */
    fun get(net: Net): Boolean? = when (net) {
        Net.WIFI -> wifi
        Net.MOBILE -> mobile
        Net.ROAMING -> roaming
    }

    /** Whether any network is named. */
    val choosesNetwork: Boolean
        get() = wifi != null || mobile != null || roaming != null

    /** Sets the value for one network; null stops choosing it. */
    fun with(net: Net, block: Boolean?): Policy = when (net) {
        // copy keeps every other field, including route and the conditions.
        Net.WIFI -> copy(wifi = block)
        Net.MOBILE -> copy(mobile = block)
        Net.ROAMING -> copy(roaming = block)
    }

    /** Every network set to the same value. */
    fun withAll(block: Boolean?): Policy = copy(wifi = block, mobile = block, roaming = block)

    /** Writes only the values that are set. */
    @Throws(JSONException::class)
    internal fun writeTo(o: JSONObject): JSONObject {
        // Unset values are left out entirely, so read() gives them back as null and a policy
        // survives the round trip.
        wifi?.let { o.put("wifi", it) }
        mobile?.let { o.put("mobile", it) }
        roaming?.let { o.put("roaming", it) }
        route?.let { o.put("route", it) }
        onlyInUse?.let { o.put("onlyInUse", it) }
        screenOn?.let { o.put("screenOn", it) }
        return o
    }

    companion object {
        /**
         * A missing key reads as null, but a key that is present with the wrong type throws
         * instead.
         */
        @Throws(JSONException::class)
        internal fun read(o: JSONObject) = Policy(
            wifi = if (o.has("wifi")) o.getBoolean("wifi") else null,
            mobile = if (o.has("mobile")) o.getBoolean("mobile") else null,
            roaming = if (o.has("roaming")) o.getBoolean("roaming") else null,
            route = if (o.has("route")) o.getString("route") else null,
            onlyInUse = if (o.has("onlyInUse")) o.getBoolean("onlyInUse") else null,
            screenOn = if (o.has("screenOn")) o.getBoolean("screenOn") else null,
        )
    }
}
