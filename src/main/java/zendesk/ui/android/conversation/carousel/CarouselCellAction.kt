package zendesk.ui.android.conversation.carousel

/**
 * Action within a carousel cell
 *
 * @property id identifies the action
 * @param text to be used as the actions title
 * @param clickListener called when the action is clicked
 */
public data class CarouselCellAction(
    val id: String,
    val text: String,
    val clickListener: (CarouselCellAction) -> Unit
)
