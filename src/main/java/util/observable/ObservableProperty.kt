/*
 * Holds one untyped value behind Kotlin property delegation, so reads return it directly while
 * writes pass through a veto hook and then a notification hook that subclasses supply.
 */
package util.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty(
    initialValue: Any?
) : ObservableDelegate {

    private var value = initialValue

    /**
     * By default every write is accepted.
     */
    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) = true

    protected abstract fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    )

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // When beforeChange returns false, the write is dropped: the value stays unchanged and
        // afterChange is not called.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

}
