package io.gallero.sap

/**
 * SDK features that the license engine can enable one by one, each under the code the native
 * engine checks. NoSdkFeature stands for the license as a whole.
 */
enum class SapFeature(@JvmField val code: Int) {
    /**
     * Code 0 covers the whole license, not a single feature.
     */
    NoSdkFeature(0),
    EdgeDetection(1),
    ImageProcessing(2),
    PDFCreation(3),
    OCR(4),
    Barcode(5),
    MRZRecognition(6),
    PayformDetection(7),
    EHICRecognition(8),
    MedicalCertRecognition(9),
    DisabilityCertRecognition(10),
    IdCardScanning(11),
    FeatureDriverLicenseRecognition(12),
    FeatureLicensePlateScanning(13),
    TextLineRecognition(14),
    TextOrientationDetection(15),
    MultipleObjectsDetection(16),
    Check(17),
    Cheque(18);

    companion object {
        /**
         * Built once from unique codes, so no entry is lost; an unknown code gives null.
         */
        val featuresByCode: Map<Int, SapFeature> = entries.associateBy { it.code }
    }
}
