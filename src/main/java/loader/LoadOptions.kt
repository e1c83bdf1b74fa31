package loader

/** Options of one load; none are needed by the asset loaders. */
class LoadOptions
