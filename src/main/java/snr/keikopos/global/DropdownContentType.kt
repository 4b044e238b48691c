package snr.keikopos.global

/**
 * Clase para la función 'contentType' del LazyColumn.
 */
class DropdownContentType(
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * Returning null gives every option the same default content type.
     */
    override fun invoke(index: Int): Any? {
        // Accede al elemento (falla si el índice no existe); no hay tipo de contenido
        items[index]
        return null
    }
}
