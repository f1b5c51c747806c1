/*
 * Retrofit service interface for version config, created from AppModule's Retrofit.
 */
package api

interface VersionConfigService
