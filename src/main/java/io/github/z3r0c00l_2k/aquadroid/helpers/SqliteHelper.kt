/*
 * Keeps a day-by-day record of water drunk against that day's target in one SQLite table keyed by
 * the date string. A day's row must exist before drinks can be added: addAll makes it, and because
 * the date is UNIQUE and conflicts are ignored, calling it again on the same day changes nothing,
 * so the first target saved for a day stays. addIntook then adds to that row in place, getIntook
 * reads it back, and allStats hands the chart every row.
 */
package io.github.z3r0c00l_2k.aquadroid.helpers

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * One row a day: id, date (dd-MM-yyyy), intake in ml and that day's target in ml, in this column
 * order, which ChartActivity reads by index.
 */
class SqliteHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_STATS ($KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "$KEY_DATE TEXT UNIQUE, $KEY_INTOOK INTEGER, $KEY_TOTAL_INTAKE INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change discards every stored day before the table is made again.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_STATS")
        onCreate(db)
    }

    /**
     * Makes the day's row with its target; a day that already has one keeps it.
     */
    fun addAll(date: String, intook: Int, totalintake: Int) {
        val values = ContentValues()
        values.put(KEY_DATE, date)
        values.put(KEY_INTOOK, intook)
        values.put(KEY_TOTAL_INTAKE, totalintake)
        writableDatabase.insertWithOnConflict(TABLE_STATS, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * That day's intake in ml, 0 when the day has no row.
     */
    fun getIntook(date: String): Int {
        // use closes the cursor even though the result returns from inside the block.
        readableDatabase.rawQuery(
            "SELECT $KEY_INTOOK FROM $TABLE_STATS WHERE $KEY_DATE = ?", arrayOf(date)
        ).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    fun addIntook(date: String, selectedOption: Int) {
        // The sum is done in one SQL statement; e.g. 1500 stored plus 1100 gives 2600. A date with
        // no row matches nothing, so the amount is not recorded.
        writableDatabase.execSQL(
            "UPDATE $TABLE_STATS SET $KEY_INTOOK = $KEY_INTOOK + ? WHERE $KEY_DATE = ?",
            arrayOf(selectedOption, date)
        )
    }

    /**
     * Every day, oldest first: rows are made day by day, so their ids follow the dates.
     */
    val allStats: Cursor
        get() = readableDatabase.rawQuery("SELECT * FROM $TABLE_STATS ORDER BY $KEY_ID", null)

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "Aqua"
        private const val TABLE_STATS = "stats"
        private const val KEY_ID = "id"
        private const val KEY_DATE = "date"
        private const val KEY_INTOOK = "intook"
        private const val KEY_TOTAL_INTAKE = "totalintake"
    }
}
