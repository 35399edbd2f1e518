package cz.garrolix.android.common.extensions

/**
 * Returns messages of throwable and its causes in a list.
 */
val Throwable.messageList: List<String>
    get() {
        val messageList = mutableListOf<String>()
        var it: Throwable? = this
        while (it != null) {
            // Throwables without a message are skipped, so the list can be shorter than the cause
            // chain.
            it.message?.let { messageList.add(it) }
            it = it.cause
        }
        return messageList
    }

/**
 * Messages of throwable and its causes, one per line.
 */
val Throwable.messagesStr: String get() = messageList.joinToString("\n")
