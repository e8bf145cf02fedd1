/*
 * LayoutInflater extensions that inflate a data-binding layout through DataBindingUtil, either as
 * a plain ViewDataBinding or cast to the caller's binding type. attachToParent defaults to false,
 * and the cast is unchecked, so a wrong type fails only where the caller uses the result.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun LayoutInflater.inflateBinding(
    @LayoutRes layoutId: Int,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): ViewDataBinding = DataBindingUtil.inflate(this, layoutId, parent, attachToParent)

/** The same, typed as the layout's binding class. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> LayoutInflater.inflate2(
    @LayoutRes layoutId: Int,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): T = DataBindingUtil.inflate<ViewDataBinding>(this, layoutId, parent, attachToParent) as T
