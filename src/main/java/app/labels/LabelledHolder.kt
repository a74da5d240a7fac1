/*
 * Carries a single string label, set once at construction.
 */
package app.labels

class LabelledHolder(val label: String)
