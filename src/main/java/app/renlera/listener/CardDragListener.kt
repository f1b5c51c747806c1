/*
 * Callback pair that reports a card's drag offset and its collapsed state.
 */
package app.renlera.listener

interface CardDragListener {
    fun setCardOffset(offset: Float)

    fun setCardCollapsed(collapsed: Boolean)
}
