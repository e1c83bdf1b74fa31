package component

/** Marks the app's singleton component (the generated SingletonC of Hilt). */
interface ComponentMarker
