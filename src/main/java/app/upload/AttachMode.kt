package app.upload

/** How an upload's detail opens: to attach it to a transaction, or to detach it from one. */
enum class AttachMode {
    ToAttach,
    ToDetach,
}
