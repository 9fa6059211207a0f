/*
 * Identifies a search category by its id alone; two categories with equal ids are equal.
 */
package model

data class SearchCategory(val id: String)
