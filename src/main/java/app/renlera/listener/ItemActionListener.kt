/*
 * Receives the adapter position of a tapped row from MessageAdapter.
 */
package app.renlera.listener

interface ItemActionListener {
    fun updateItem(pos: Int)
}
