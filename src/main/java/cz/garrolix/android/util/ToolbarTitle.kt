package cz.garrolix.android.util

/**
 * The primary constructor is private, so only CHANGE carries a title and subtitle; KEEP and REMOVE
 * always have both null.
 */
class ToolbarTitle private constructor(val state: State, val title: String?, val subtitle: String?) {

    /**
     * @param title new title
     */
    constructor(title: String) : this(State.CHANGE, title, null)

    /**
     * @param title new title
     * @param subtitle new subtitle
     */
    constructor(title: String, subtitle: String?) : this(State.CHANGE, title, subtitle)

    /**
     * @param action keep or delete current title
     */
    constructor(action: Action) : this(actionToState(action), null, null)

    enum class State {
        KEEP, // keep current title
        REMOVE, // remove current title
        CHANGE // change to new title
    }

    enum class Action {
        KEEP,
        REMOVE
    }

    companion object {

        /**
         * Action has no CHANGE value, so the constructor that takes only an action can never
         * produce a change without a title.
         */
        private fun actionToState(action: Action): State {
            return when (action) {
                ToolbarTitle.Action.KEEP -> ToolbarTitle.State.KEEP
                ToolbarTitle.Action.REMOVE -> ToolbarTitle.State.REMOVE
            }
        }
    }
}
