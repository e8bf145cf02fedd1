/*
 * An Exception that always carries the same fixed message and no cause.
 */
package jp.ralralia.ralralia.view.setting

class GuestInitiatedException : Exception("Guest generated exception")
