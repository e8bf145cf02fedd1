package app.upload

/** How an upload's detail opens: to attach it to a transaction, or to detach it from one. */
enum class AttachMode {
    ToAttach,
    View,
    ToDetach,
    ;

    // What a receipt's page offers (ReceiptPageBinding): one picked for a transaction can be
    // attached or deleted; one shown from its transaction can be detached or open that transaction.
    fun isAttachable() = this == ToAttach

    fun isDetachable() = this == ToDetach

    fun canDelete() = this == ToAttach

    fun canOpenTransaction() = this == ToDetach
}
