// Stand-in for AndroidX SQLite's framework open helper.
package n6

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The caller's callback: schema version a, create and upgrade steps. */
open class c_2(@JvmField val a: Int) {
    open fun b(db: SQLiteDatabase) {}
    open fun c(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** Holds the last opened database. */
class d_2 { @JvmField var a: SQLiteDatabase? = null }

class g(context: Context, name: String?, @JvmField val a: d_2, @JvmField val b: c_2, allowDataLoss: Boolean) :
    SQLiteOpenHelper(context, name, null, b.a) {
    override fun onCreate(db: SQLiteDatabase) = b.b(db)
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = b.c(db, oldVersion, newVersion)
    override fun onOpen(db: SQLiteDatabase) { a.a = db }
}

/** Factory: context b, name c, callback d, no-backup flag e, allow data loss f, write-ahead flag h. */
class h_2(@JvmField val b: Context, @JvmField val c: String?, @JvmField val d: c_2, @JvmField val e: Boolean, @JvmField val f: Boolean) {
    @JvmField var h = false
}
