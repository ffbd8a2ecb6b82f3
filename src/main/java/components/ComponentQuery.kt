package components

/** The request handed to a ComponentFactory. */
interface ComponentQuery
