/*
 * Abstract list base that builds contains, containsAll, iteration and remove on top of indexOf and
 * listIterator(index), leaving element lookup to subclasses; addAll, remove and removeAll return a
 * D0.e_2 result.
 */
package E0

abstract class b_2<E> : AbstractList<E>(), D0.e_2<E> {

    override fun subList(fromIndex: Int, toIndex: Int): D0.c_2<E> =
        super<D0.e_2>.subList(fromIndex, toIndex)

    override fun contains(element: E): Boolean =
        indexOf(element) != -1

    /**
     * An empty argument returns true straight away; otherwise every element goes through contains,
     * so one indexOf lookup per element.
     */
    override fun containsAll(elements: Collection<E>): Boolean =
        (elements as? Collection<*>)?.isEmpty()?.takeIf { it } ?: elements.all(::contains)

    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

    override fun addAll(elements: Collection<E>): D0.e_2<E> {
        val builder = A()
        builder.addAll(elements)
        return builder.c()
    }

    override fun remove(element: E): D0.e_2<E> {
        val index = indexOf(element)
        // indexOf gives -1 when the element is absent, and then this same list is returned.
        return if (index != -1) m0(index) else this
    }

    override fun removeAll(elements: Collection<E>): D0.e_2<E> =
        N1 { elements.contains(it) }
}
