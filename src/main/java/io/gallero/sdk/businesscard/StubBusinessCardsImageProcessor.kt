package io.gallero.sdk.businesscard

/**
 * Handed out where DependenciesCheckUtils finds no P2 module.
 */
class StubBusinessCardsImageProcessor : BusinessCardsImageProcessor
