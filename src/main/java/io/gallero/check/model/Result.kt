package io.gallero.check.model

import io.gallero.genericdocument.entity.GenericDocument

/**
 * What the native check recognizer returns: the status and the check read, as a document.
 */
data class Result(val status: CheckRecognizerStatus, val check: GenericDocument?)
