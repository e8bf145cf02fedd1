/*
 * Abstract RecyclerView holder base whose subclasses must supply a parameterless bind.
 */
package ui.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolderBase : RecyclerView.u_2() {

    companion object

    abstract fun bind()
}
