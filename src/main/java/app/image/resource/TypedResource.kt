package app.image.resource

/** A decoded resource: [kind] tells what [value] is (2: an animated drawable). */
class TypedResource(val kind: Int, val value: Any)
