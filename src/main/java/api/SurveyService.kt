/*
 * Retrofit service interface for surveys, created from AppModule's Retrofit instance.
 */
package api

interface SurveyService
