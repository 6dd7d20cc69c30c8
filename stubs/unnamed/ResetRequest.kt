// kotlin.Pair<String, String> of a PIN reset request under the reader's name: the licence id and the code to show.
package unnamed

data class ResetRequest(val licence: String, val code: String)
