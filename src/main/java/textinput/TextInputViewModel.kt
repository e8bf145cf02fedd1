package textinput

// What a single text input form (ui.databinding.TextInputFormBinding) hands its text and submit
// clicks to.
interface TextInputViewModel {
    fun onTextChanged(text: CharSequence)

    fun submit()
}
