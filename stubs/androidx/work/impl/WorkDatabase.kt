// Stand-in for androidx WorkManager's database.
package androidx.work.impl
open class WorkDatabase
