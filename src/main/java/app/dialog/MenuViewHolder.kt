package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.binding.TypedRootBinding

/**
 * Row holder of the overflow menu (MenuAdapter): keeps the row's binding.
 */
class MenuViewHolder(val binding: TypedRootBinding) : RecyclerView.ViewHolder(binding.root)
