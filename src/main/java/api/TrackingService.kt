/*
 * Retrofit service interface for tracking, created from AppModule's Retrofit instance.
 */
package api

interface TrackingService
