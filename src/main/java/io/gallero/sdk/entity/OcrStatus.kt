/*
 * Lists page OCR states with integer database ids; unknown ids read back as NOT_SCHEDULED.
 */
package io.gallero.sdk.entity

/**
 * The OCR status of a page
 */
enum class OcrStatus(val databaseId: Int) {
	NOT_SCHEDULED(0),
	DONE(1),
	RUNNING(2),
	PENDING(3),
	PENDING_FORCED(4),
	PENDING_ON_CHARGER(5);

	companion object {
		@JvmStatic
		fun getByDatabaseId(id: Int): OcrStatus = OcrStatus.values().find { it.databaseId == id } ?: NOT_SCHEDULED
	}
}
