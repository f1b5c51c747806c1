/*
 * Declares VisitorRepository, an interface with no members of its own.
 */
package visitor

interface VisitorRepository
