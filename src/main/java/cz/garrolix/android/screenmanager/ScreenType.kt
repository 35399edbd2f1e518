/*
 * Enum of tags that each Screen subclass returns from tag to identify its type.
 */
package cz.garrolix.android.screenmanager

/**
 * Tags for identifying [Screen]s
 */
enum class ScreenType {
    EPG,
    HOME,
    VIDEO,
    VOD_ALL_CATEGORIES,
    VOD_ENTRIES,
    VOD_ENTRY,
    VOD_SHOPPING_ITEM,
    VOD_SHOPPING_ITEMS,
    WEB_VIEW,
    ORDER_COMPLETE
}
