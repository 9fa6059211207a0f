package model

/**
 * One item of the catalogue; a higher [sortOrder] lists it earlier in search results.
 */
data class ContentItem(val name: String, val category: String, val sortOrder: Int)
