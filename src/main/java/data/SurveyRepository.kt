/*
 * Survey repository interface, declaring no members of its own.
 */
package data

interface SurveyRepository
