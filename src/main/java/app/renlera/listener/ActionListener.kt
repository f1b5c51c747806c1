/*
 * One-method callback that receives a rating; MessageAdapter stores one as listener.
 */
package app.renlera.listener

interface ActionListener {
    fun submitRating(rating: Int)
}
