/*
 * Cheque-area subtype of BlobRuntimeException that carries only a message.
 */
package io.gallero.sdk.exceptions.cheque

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

class ChequeBlobRuntimeException(message: String) : BlobRuntimeException(message)
