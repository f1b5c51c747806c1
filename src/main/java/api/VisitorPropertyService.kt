/*
 * Retrofit service interface for visitor properties, built by AppModule's Retrofit.
 */
package api

interface VisitorPropertyService
