/*
 * Keeps draft pages in "draft_snapping_pages" under the app's "gallero-sdk" files directory,
 * ignores any custom SDK files path, and resolves the folder again on every access.
 */
package io.gallero.sdk.persistence

import android.app.Application

import io.gallero.sdk.util.FileUtils

import java.io.File

class InternalDraftPageStorage( application: Application, pageStorageSettings: PageStorageSettings) : DraftPageStorage(application,pageStorageSettings) {

    override val pagesDirectory: File
        get() = FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, draftSdkPagesFolderName)
}
