package listutils

object ListChunker {

    /**
     * Splits [list] into consecutive pieces of [size] items; the last one may hold fewer.
     */
    fun <T> chunk(list: List<T>, size: Int): List<List<T>> = list.chunked(size)
}
