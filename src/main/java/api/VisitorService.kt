/*
 * Retrofit service interface for visitors, created by AppModule's Retrofit instance.
 */
package api

interface VisitorService
