/*
 * What scanNv21 returns: raw text, overall confidence, validation outcome, and character and word
 * boxes.
 */
package io.gallero.generictext

internal data class NativeTextRecognitionResult(
    val rawString: String,
    val confidenceValue: Double,
    val validationSuccessful: Boolean,
    val listOfCharacters: List<NativeTextCharacterBox>,
    val listOfWords: List<NativeTextWordBox>,
)
