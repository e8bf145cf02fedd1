/*
 * Exception subclass that always carries the same fixed message and no cause.
 */
package jp.ralralia.setting.developer

class GuestInitiatedException : Exception("Guest generated exception")
