package io.gallero.sdk.persistence

import android.app.Application

import io.gallero.sdk.util.FileUtils

import java.io.File

class InternalPageStorage(private val application: Application, pageStorageSettings: PageStorageSettings) : PageStorageBase(pageStorageSettings) {
    private val pagesFolderName = "snapping_pages"

    /**
     * Uses the same "gallero-sdk" base as the draft storage but the "snapping_pages" folder, so
     * final pages and drafts never share a directory.
     */
    override val pagesDirectory: File
        get() = FileUtils.getFilesDirOrShowError(FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, pagesFolderName)
}
