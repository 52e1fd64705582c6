/*
 * Base for draft page storages, giving subclasses the application and the shared
 * "draft_snapping_pages" folder name.
 */
package io.gallero.sdk.persistence

import android.app.Application

abstract class DraftPageStorage( val application : Application,val pageStorageSettings: PageStorageSettings ) : PageStorageBase(pageStorageSettings) {
    val draftSdkPagesFolderName: String = "draft_snapping_pages"
}
