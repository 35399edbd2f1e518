package cz.garrolix.androidapi.model

import org.joda.time.DateTime

/**
 * The state of a pairing as the pairing-state call reports it. expires stays null when the server
 * sends none.
 */
data class PairingState(
        var state: State? = null,
        var expires: DateTime? = null
) {
    enum class State { WAITING, PAIRED, EXPIRED, NOT_FOUND }
}
