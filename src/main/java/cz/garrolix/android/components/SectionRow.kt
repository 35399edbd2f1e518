package cz.garrolix.android.components

/**
 * Defines row which contains title and row items
 */
open class SectionRow<T>(val title: String?, val items: Collection<T>)
