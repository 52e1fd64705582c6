/*
 * DC-area subtype of BlobRuntimeException that carries only a message.
 */
package io.gallero.sdk.exceptions.dc

import io.gallero.sdk.exceptions.files.blobManager.BlobRuntimeException

class DCBlobRuntimeException(message: String) : BlobRuntimeException(message)
