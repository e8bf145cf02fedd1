package expenses.unclaimed

/** How TransactionRowAdapter shows a claimable transaction row: plain, with a check box, or with a radio button. */
internal enum class SelectionMode {
    Simple,
    CheckBox,
    RadioButton
}
