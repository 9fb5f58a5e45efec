/*
 * Wraps raw bytes, such as a photo or mask, for saving.
 */
package t5

class ByteSource(val bytes: ByteArray)
