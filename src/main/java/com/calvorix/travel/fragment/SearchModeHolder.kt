/*
 * One process-wide mutable value; the only mode is DEFAULT, and current starts there.
 */
package com.calvorix.travel.fragment

/**
 * The search mode that the search screens start from; arriving on the landing screen sets it back
 * to DEFAULT.
 */
internal object SearchModeHolder {
    var current = SearchMode.DEFAULT
}

internal enum class SearchMode {
    DEFAULT
}
