/*
 * Retrofit service interface for devices, created from AppModule's shared Retrofit.
 */
package api

interface DeviceService
