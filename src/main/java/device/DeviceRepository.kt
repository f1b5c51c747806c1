/*
 * Device repository interface, declaring no members of its own.
 */
package device

interface DeviceRepository
