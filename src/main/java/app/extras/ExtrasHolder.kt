package app.extras

// Extras container that starts as a copy of the given extras.
class ExtrasHolder(initialExtras: Extras = EmptyExtras) : Extras() {
    init {
        // Copies in the entries present at construction time, so later puts on initialExtras do
        // not show up here.
        map.putAll(initialExtras.map)
    }
}
