/*
 * Holds the app's single lazily opened SQLite connection and adds Connection helpers. The helpers
 * bind positional arguments, map result rows into lists and wrap work in a commit-or-rollback
 * transaction.
 */
package snr.keikopos.db

import java.sql.*

/** Satu koneksi SQLite, dibuka sekali di path properti sistem keikopos.db; schema.sql dijalankan saat dibuka. */
object DatabaseHelper {
    // lazy opens the file on first access, and every caller then shares this one Connection. A
    // missing schema.sql resource makes the !! throw at that first access.
    val database: Connection by lazy {
        DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("keikopos.db", "keikopos.db")).also { db ->
            val schema = DatabaseHelper::class.java.getResource("/schema.sql")!!.readText()
            // The script is cut at every semicolon, and each non-blank piece runs as its own
            // statement.
            db.createStatement().use { st -> schema.split(";").filter { it.isNotBlank() }.forEach { st.execute(it) } }
        }
    }
}

/**
 * Arguments are bound in order with setObject. JDBC parameter indices start at 1, so args[0] fills
 * the first ?.
 */
private fun Connection.prepare(sql: String, args: Array<out Any?>) =
    prepareStatement(sql).also { st -> args.forEachIndexed { i, a -> st.setObject(i + 1, a) } }

/**
 * Rows are mapped in result order into a list. use closes both the ResultSet and the statement
 * even when row throws.
 */
fun <T> Connection.query(sql: String, vararg args: Any?, row: (ResultSet) -> T): List<T> =
    prepare(sql, args).use { st -> st.executeQuery().use { rs -> buildList { while (rs.next()) add(row(rs)) } } }

fun Connection.exec(sql: String, vararg args: Any?): Int = prepare(sql, args).use { it.executeUpdate() }

/** Menjalankan block dalam satu transaksi JDBC; gagal berarti rollback. */
fun <T> Connection.inTransaction(block: () -> T): T {
    autoCommit = false
    try {
        return block().also { commit() }
    } catch (e: Exception) {
        rollback()
        throw e
    } finally {
        // autoCommit is restored on both the success and failure paths, so later calls outside a
        // transaction commit immediately again.
        autoCommit = true
    }
}
