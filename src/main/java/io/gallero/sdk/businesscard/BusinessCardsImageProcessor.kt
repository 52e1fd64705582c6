package io.gallero.sdk.businesscard

/**
 * Prepares photographed business cards; the SDK hands it out through GalleroSDK.
 */
interface BusinessCardsImageProcessor
