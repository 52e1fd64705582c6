/*
 * Stores medical certificate recognizer results through a pluggable ResultStorage and hands out
 * ids for them. addResult makes the id, and the get, remove and clear calls use it against the
 * same storage.
 */
package io.gallero.sdk.mcrecognizer.result

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID

class MedicalCertificateRecognizerResultRepository(val storage: ResultStorage<MedicalCertificateRecognizerResult>)

    : ResultRepository<MedicalCertificateRecognizerResult> {


    override fun addResult(result: MedicalCertificateRecognizerResult): ResultWrapper<MedicalCertificateRecognizerResult> {
        // A random UUID per result, so separate results get separate keys and never overwrite each
        // other.
        val resultId = UUID.randomUUID().toString()
        storage.putResult(resultId, result)
        // The caller gets only the id and the type, not the result itself; it must look the result
        // up later by that id.
        return ResultWrapper(resultId, MedicalCertificateRecognizerResult::class.java)
    }

    override fun getResult(resultId: String): MedicalCertificateRecognizerResult? {
        return storage.getResult(resultId)
    }

    /**
     * Returns null if the id is unknown or the storage has already dropped it; the remove still
     * runs in that case.
     */
    override fun getResultAndErase(resultId: String): MedicalCertificateRecognizerResult? {
        return getResult(resultId).also {
            removeResult(resultId)
        }
    }

    override fun removeResult(resultId: String) {
        storage.removeResult(resultId)
    }

    override fun clear() {
        storage.clear()
    }

    override fun getAcceptedType() = MedicalCertificateRecognizerResult::class.java

}
