package entrypoint

/** Marks a component that entry points are read from. */
interface ComponentEntryPoint
