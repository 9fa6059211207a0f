package sorting

object ComparisonHelper {

    /**
     * Negative when [a] comes before [b] in ascending order, zero when equal, else positive.
     */
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
