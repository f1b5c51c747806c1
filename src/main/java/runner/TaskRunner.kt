/*
 * Declares TaskRunner, a class with no constructor parameters and no members.
 */
package runner

class TaskRunner
