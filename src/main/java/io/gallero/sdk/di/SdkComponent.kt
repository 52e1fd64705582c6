/*
 * Declares the Dagger component that hands the SDK's shared objects to callers. Each method
 * without parameters is a provision method, and Dagger generates an implementation that answers it
 * from the bindings it can resolve, among them those in AndroidModule. Because the component
 * carries @Singleton, any binding marked @Singleton is created once per component instance and
 * returned again on every later call. Callers build the component with an AndroidModule holding
 * the Application, then take processors, recognizers and storage objects from it rather than
 * constructing them.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context

import dagger.Component
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor
import io.gallero.sdk.check.CheckRecognizer
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.payformscanner.PayFormScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.DraftPageStorage
import io.gallero.sdk.persistence.DraftPagesRepository
import io.gallero.sdk.persistence.NfcPassportFileStorage
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.process.BlurEstimator
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository
import javax.inject.Singleton

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector

/**
 * AndroidModule takes the Application in its constructor, so Dagger cannot create it itself and
 * the component builder must be given an instance before build() is called.
 */
@Component(modules = [AndroidModule::class])
@Singleton
interface SdkComponent {

    fun provideBarcodeFileStorage(): BarcodeFileStorage
    fun provideCameraUiSettings(): CameraUiSettings
    fun providePageStorageSettings(): PageStorageSettings

    fun provideDraftPageStorage(): DraftPageStorage

    fun provideFileIOProcessor(): FileIOProcessor
    fun provideImageFileIOProcessor(): ImageFileIOProcessor
    fun providePageStorageProcessor(): PageStorageProcessor
    fun providePageStorage(): PageStorage
    fun providePageFileStorage(): PageFileStorage

    fun mcRecognizer(): MedicalCertificateRecognizer

    fun sapManager(): SapManager

    /**
     * This and provideContext return the same Application object passed to AndroidModule, once
     * typed as Application and once as Context.
     */
    fun provideApplication() : Application

    fun provideContext(): Context

    fun blobManger(): BlobManager
    fun blobFactory(): BlobFactory

    fun draftPagesRepository(): DraftPagesRepository

    fun cleaner(): Cleaner
    fun resultRepositories(): Set<ResultRepository<@JvmSuppressWildcards Any>>

    fun nfcPassportFileStorage(): NfcPassportFileStorage

    fun barcodeDetector(): GalleroBarcodeDetector

    /**
     * This returns io.gallero.sdk.process.ImageProcessor, which is a different class from the
     * native one in core.processor.
     */
    fun imageProcessor(): ImageProcessor

    fun documentProcessor(): DocumentProcessor
    fun genericDocumentRecognizer(): GenericDocumentRecognizer
    fun genericTextRecognizer(): GenericTextRecognizer
    fun businessCardsImageProcessor(): BusinessCardsImageProcessor
    fun pdfRenderer(): PDFRenderer

    fun pageProcessor(): PageProcessor
    fun hicScanner(): HealthInsuranceCardScanner
    fun licensePlateScanner(): LicensePlateScanner
    fun checkRecognizer(): CheckRecognizer
    fun pdfPagesExtractor(): PdfPagesExtractor
    fun passportNfcScanner(): PassportNfcScanner
    fun mrzScanner(): MRZScanner
    fun textOrientationScanner(): TextOrientationScanner

    fun contourDetector(): ContourDetector
    fun multipleObjectsDetector(): MultipleObjectsDetector
    fun ocrRecogniser(): OpticalCharacterRecognizer
    fun payFormScanner(): PayFormScanner

    fun tiffWriter(): TIFFWriter
    fun blurEstimator(): BlurEstimator
    fun barcodeDocumentParser(): BarcodeDocumentParser
}
