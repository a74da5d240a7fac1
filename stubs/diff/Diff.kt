// Stand-in for the list-diff utility's types.
package diff

interface DiffCallback
interface DiffItem
interface DiffItemCell
