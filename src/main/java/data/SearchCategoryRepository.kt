/*
 * Builds a SearchCategory from an id alone, with no lookup or cache.
 */
package data

import model.SearchCategory

object SearchCategoryRepository {

    fun category(id: String) = SearchCategory(id)
}
