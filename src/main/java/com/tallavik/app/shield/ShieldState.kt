package com.tallavik.app.shield

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.dx2
import unnamed.rj1

/**
 * What the shield is doing now, as the screens, the widget and the tile show it. The service
 * writes it; everyone else reads [state]. Each value is one whole [Snapshot].
 */
sealed class ShieldState {
    abstract val status: Status
    abstract val message: String
    abstract val blocked: Int

    enum class Status { Off, Starting, On, Stopped, Failed }

    /** One fact: the status, the words that go with it, and how many flows were stopped. */
    data class Snapshot(
        override val status: Status = Status.Off,
        override val message: String = "",
        override val blocked: Int = 0,
    ) : ShieldState()

    /**
     * One connection the engine reported. [verdict] is the port the engine answered with: 0 means
     * the flow was stopped.
     */
    data class FlowRecord(
        val app: String,
        val network: String,
        val remote: String,
        val verdict: Int,
        val reason: String,
        val up: Long,
        val down: Long,
        val at: Long,
    )

    companion object INSTANCE {
        /** How many flows [recent] keeps. */
        private const val KEEP = 500

        private val current = MutableStateFlow<ShieldState>(Snapshot())
        val state: StateFlow<ShieldState> = current

        /** Set by the widget, the tile or a notice; the shell asks and clears it. */
        val toggleAsked: rj1<Boolean> = dx2.e(false)

        private val flows = ArrayDeque<FlowRecord>()

        /** A new start counts blocked flows from zero; other changes keep the count. */
        fun set(status: Status, message: String = "") {
            synchronized(this) {
                val blocked = if (status == Status.Starting) 0 else current.value.blocked
                current.value = Snapshot(status, message, blocked)
            }
        }

        fun record(record: FlowRecord) {
            synchronized(this) {
                flows.addLast(record)
                while (flows.size > KEEP) flows.removeFirst()
                if (record.verdict == 0) {
                    val now = current.value
                    current.value = Snapshot(now.status, now.message, now.blocked + 1)
                }
            }
        }

        /** The latest flows, oldest first. */
        fun recent(): List<FlowRecord> = synchronized(this) { flows.toList() }
    }
}
