package standards

import io.gallero.genericdocument.entity.GenericDocument

/**
 * A check standard the check recognizer accepts, named by the document type of its checks.
 */
data class CheckStandard(val documentType: GenericDocument.Type)
