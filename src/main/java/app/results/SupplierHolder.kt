package app.results

/** Holds a supplier, an app.supply.ValueSupplier. */
class SupplierHolder(val supplier: Any?)
