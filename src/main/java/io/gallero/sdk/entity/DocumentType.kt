/*
 * Lists document categories, each with a lowercase key stored as mimeType, and resolves localized
 * display names. Display names come from the document_types string array, indexed by ordinal, so
 * that array must list names in the same order as the constants. The companion caches the array
 * per locale. It also builds a key-to-constant index once, for reverse lookup.
 */
package io.gallero.sdk.entity

import android.content.Context

import io.gallero.sdk.common.R

import java.util.Locale

enum class DocumentType(val mimeType: String) {
    ACADEMIA("academia"),
    ACCOUNTING("accounting"),
    APPLICATION("application"),
    BUSINESS_CARD("businesscard"),
    CASE_FILE("casefile"),
    CERTIFICATE("certificate"),
    CONFIRMATION("confirmation"),
    CONTRACT("contract"),
    DELIVERY_NOTE("deliverynote"),
    DISCOUNT("discount"),
    FORM("form"),
    HEALTH("health"),
    HOME("home"),
    INFO("info"),
    INVOICE("invoice"),
    MANUAL("manual"),
    OFFER("offer"),
    ORDER("order"),
    PAYMENT_REMINDER("paymentreminder"),
    PAY_SLIP("payslip"),
    POLICY("policy"),
    POWER_OFF_ATTORNEY("powerofattorney"),
    PRESS_RELEASE("pressrelease"),
    RECEIPT("receipt"),
    REPORT("report"),
    STATEMENT("statement"),
    STUDIES("studies"),
    TAC("tac"),
    TAX("tax"),
    TERMINATION("termination"),
    TICKET("ticket"),
    UNKNOWN("unknown"),
    WILL("will");

    fun getDisplayName(context: Context): String = loadDisplayNames(context)[ordinal]

    companion object {

        private var locale: Locale? = null
        private var displayNames: List<String>? = emptyList()

        // Reloads the localized names only when the configured locale instance changes.
        private fun loadDisplayNames(context: Context): List<String> {
            val actLocale = context.resources.configuration.locale
            // Compares by reference, not equals, so an equal but distinct Locale object also
            // triggers a reload.
            if (actLocale !== locale) {
                locale = actLocale
                displayNames = context.resources.getStringArray(R.array.document_types).toList()
            }
            return displayNames ?: emptyList()
        }

        private val mimeTypeIndex = HashMap<String, DocumentType>()

        /**
         * Runs during companion initialization, after all enum constants exist, so every key is
         * indexed.
         */
        init {
            DocumentType.values().forEach {
                mimeTypeIndex[it.mimeType] = it
            }
        }

        @JvmStatic
        fun getByMimeType(mimeType: String) = mimeTypeIndex[mimeType] ?: DocumentType.UNKNOWN

    }
}
