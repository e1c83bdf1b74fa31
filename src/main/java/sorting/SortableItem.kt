package sorting

/**
 * An item ordered by OrderingComparator's default kind: [primaryKey] ascending, then [secondaryKey]
 * descending.
 */
class SortableItem(@JvmField val primaryKey: Long, @JvmField val secondaryKey: Long)
