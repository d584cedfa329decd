package za.co.d6.relay.domain.models.components

/**
 * The tints are colour strings; the percentages run from 0 to 100.
 */
data class ProgressBarComponent(
    val title: String?,
    val description: String?,
    val barTint: String?,
    val currentTint: String?,
    val fromDisplay: String?,
    val toDisplay: String?,
    val currentDisplay: String?,
    val currentPercentage: Float,
    val averagePercentage: Float?
)
