/*
 * Decides which optional feature modules are present by trying to load one marker class per
 * module, and turns each answer into a check that throws a module-specific exception when that
 * module is absent. Each RequiredDependency object pairs a presence predicate with an exception
 * factory; both are private singleton function objects in the companion that only read cached
 * Boolean flags. Callers pass a RequiredDependency to checkDependency, which runs the predicate
 * and throws the factory's exception when it returns false. The flags are computed once, when the
 * companion is initialized, so a marker class must be loadable by then to count as present.
 */
package io.gallero.sdk.di

import io.gallero.sdk.exceptions.barcode.BarcodeGradleDependencyException
import io.gallero.sdk.exceptions.base.GradleDependencyException
import io.gallero.sdk.exceptions.blurestimator.BlurEstimatorGradleDependencyException
import io.gallero.sdk.exceptions.check.CheckRecognizerGradleDependencyException
import io.gallero.sdk.exceptions.document.DocumentDetectorGradleDependencyException
import io.gallero.sdk.exceptions.ehic.EhicGradleDependencyException
import io.gallero.sdk.exceptions.genericdocument.GenericDocumentGradleDependencyException
import io.gallero.sdk.exceptions.generictext.TextRecognizerGradleDependencyException
import io.gallero.sdk.exceptions.licenseplate.LicensePlateGradleDependencyException
import io.gallero.sdk.exceptions.mc.MedicalCertificateGradleDependencyException
import io.gallero.sdk.exceptions.ocr.CommonOCRGradleDependencyException

/**
 * Holds no instance state; all behaviour lives in the companion object and the nested sealed
 * class.
 */
class DependenciesCheckUtils {
    /**
     * Sealed, so the set of checkable modules is fixed to the objects declared below. Each one
     * stores its exception as a factory rather than an instance, so an exception is built only
     * when a check fails and no instance is thrown twice.
     */
    internal sealed class RequiredDependency(
        val exception: () -> GradleDependencyException,
        val checkingPredicate: () -> Boolean
    ) {
        /**
         * Each object binds one module's presence predicate to that module's exception type.
         * Supporting another module takes a new flag, predicate, factory and object, wired to each
         * other the same way.
         */
        object EhicScannerAssets : RequiredDependency(
            exception = EhicScannerAssetsExceptionFactory,
            checkingPredicate = EhicScannerAssetsPresence
        )

        object GenericTextRecognizerAssets : RequiredDependency(
            exception = GenericTextRecognizerAssetsExceptionFactory,
            checkingPredicate = GenericTextRecognizerAssetsPresence
        )

        object CommonOcrAssets : RequiredDependency(
            exception = CommonOcrAssetsExceptionFactory,
            checkingPredicate = CommonOcrAssetsPresence
        )

        object LicensePlateScannerAssets : RequiredDependency(
            exception = LicensePlateScannerAssetsExceptionFactory,
            checkingPredicate = LicensePlateScannerAssetsPresence
        )

        object BarcodeScannerAssets : RequiredDependency(
            exception = BarcodeScannerAssetsExceptionFactory,
            checkingPredicate = BarcodeScannerAssetsPresence
        )

        object DocumentDetectorAssets : RequiredDependency(
            exception = DocumentDetectorAssetsExceptionFactory,
            checkingPredicate = DocumentDetectorAssetsPresence
        )

        object GenericDocumentAssets : RequiredDependency(
            exception = GenericDocumentAssetsExceptionFactory,
            checkingPredicate = GenericDocumentAssetsPresence
        )

        object MedicalCertificateAssets : RequiredDependency(
            exception = MedicalCertificateAssetsExceptionFactory,
            checkingPredicate = MedicalCertificateAssetsPresence
        )

        object BlurEstimatorAssets : RequiredDependency(
            exception = BlurEstimatorAssetsExceptionFactory,
            checkingPredicate = BlurEstimatorAssetsPresence
        )

        object CheckAssets : RequiredDependency(
            exception = CheckAssetsExceptionFactory,
            checkingPredicate = CheckAssetsPresence
        )
    }

    internal companion object {

        /**
         * Returns normally when the module is present and throws otherwise. Example: if the
         * barcode marker class is missing, hasBarcodeScannerAssets is false, so
         * checkDependency(RequiredDependency.BarcodeScannerAssets) throws a
         * BarcodeGradleDependencyException.
         */
        internal fun checkDependency(dependency: RequiredDependency) {
            // The predicate reads a cached flag, so repeated checks never trigger class loading
            // again.
            if (!dependency.checkingPredicate.invoke()) {
                // The factory builds a fresh exception for each failure, so its stack trace is
                // filled in along this call path.
                throw dependency.exception.invoke()
            }
        }

        // Each flag tells whether the optional module's marker class is on the classpath.
        private val hasBarcodeScannerAssets: Boolean = try {
            // Class.forName loads and initializes the named class through this class's loader.
            // Only ClassNotFoundException is mapped to false, so any other error raised while
            // loading or initializing the marker propagates and makes initialization of the
            // companion fail.
            Class.forName("io.gallero.sdk.BarcodeScannerAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasDocumentDetectorAssets: Boolean = try {
            Class.forName("io.gallero.sdk.MlContourDetectorAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasIdCardAssets: Boolean = try {
            Class.forName("io.gallero.sdk.IdCardAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasEhicAssets: Boolean = try {
            Class.forName("io.gallero.sdk.EhicAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasGenericDocumentAssets: Boolean = try {
            Class.forName("io.gallero.sdk.GenericDocumentAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasGenericTextAssets: Boolean = try {
            Class.forName("io.gallero.sdk.GenericTextAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasCommonOcrAssets: Boolean = try {
            Class.forName("io.gallero.sdk.CommonOcrAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasLicensePlateAssets: Boolean = try {
            Class.forName("io.gallero.sdk.LicensePlateAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasMcAssets: Boolean = try {
            Class.forName("io.gallero.sdk.McAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasBlurEstimatorAssets: Boolean = try {
            Class.forName("io.gallero.sdk.BlurEstimatorAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasCheckAssets: Boolean = try {
            Class.forName("io.gallero.sdk.CheckAssets")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        /**
         * These three flags are not tied to any RequiredDependency; callers reach them only
         * through isP2, isP3 and isP4.
         */
        private val hasP2Module: Boolean = try {
            Class.forName("io.gallero.sdk.P2Module")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasP3Module: Boolean = try {
            Class.forName("io.gallero.sdk.P3Module")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        private val hasP4Module: Boolean = try {
            Class.forName("io.gallero.sdk.P4Module")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        /**
         * Implemented as a named object so RequiredDependency can hold it as a plain () ->
         * Boolean; invoking it just returns the flag computed at companion initialization.
         */
        private object EhicScannerAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasEhicAssets
            }
        }

        /**
         * Returns a new exception on every call and caches nothing, so a thrown instance never
         * carries state from an earlier failure.
         */
        private object EhicScannerAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return EhicGradleDependencyException()
            }
        }

        private object GenericTextRecognizerAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasGenericTextAssets
            }
        }

        /**
         * The exception type thrown for this dependency is
         * TextRecognizerGradleDependencyException, whose name differs from the dependency object's
         * name.
         */
        private object GenericTextRecognizerAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return TextRecognizerGradleDependencyException()
            }
        }

        private object CommonOcrAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasCommonOcrAssets
            }
        }

        private object CommonOcrAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return CommonOCRGradleDependencyException()
            }
        }

        private object LicensePlateScannerAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasLicensePlateAssets
            }
        }

        private object LicensePlateScannerAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return LicensePlateGradleDependencyException()
            }
        }

        private object BarcodeScannerAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasBarcodeScannerAssets
            }
        }

        private object BarcodeScannerAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return BarcodeGradleDependencyException()
            }
        }

        /**
         * Reads the flag set by the MlContourDetectorAssets marker, whose name does not match this
         * dependency's name.
         */
        private object DocumentDetectorAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasDocumentDetectorAssets
            }
        }

        private object DocumentDetectorAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return DocumentDetectorGradleDependencyException()
            }
        }

        private object GenericDocumentAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasGenericDocumentAssets
            }
        }

        private object GenericDocumentAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return GenericDocumentGradleDependencyException()
            }
        }

        /**
         * Reads hasMcAssets, which is set by the McAssets marker class.
         */
        private object MedicalCertificateAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasMcAssets
            }
        }

        private object MedicalCertificateAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return MedicalCertificateGradleDependencyException()
            }
        }

        private object BlurEstimatorAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasBlurEstimatorAssets
            }
        }

        private object BlurEstimatorAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return BlurEstimatorGradleDependencyException()
            }
        }

        private object CheckAssetsPresence : () -> Boolean {
            override fun invoke(): Boolean {
                return hasCheckAssets
            }
        }

        /**
         * Failures for the CheckAssets dependency surface as
         * CheckRecognizerGradleDependencyException.
         */
        private object CheckAssetsExceptionFactory : () -> GradleDependencyException {
            override fun invoke(): GradleDependencyException {
                return CheckRecognizerGradleDependencyException()
            }
        }

        /**
         * Unlike checkDependency, these accessors never throw; they return the cached flag and
         * leave the decision to the caller.
         */
        internal fun isP2(): Boolean {
                return hasP2Module
            }

        /**
         * Returns true only if the P3Module marker class loaded during companion initialization.
         */
        internal fun isP3(): Boolean {
                return hasP3Module
            }

        /**
         * Returns true only if the P4Module marker class loaded during companion initialization.
         */
        internal fun isP4(): Boolean {
                return hasP4Module
            }
    }
}
