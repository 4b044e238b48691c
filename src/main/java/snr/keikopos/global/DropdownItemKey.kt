package snr.keikopos.global

/**
 * Clase para la función 'key' del LazyColumn.
 */
class DropdownItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * Both index and label are passed; LazyColumn keys must be unique.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
