/*
 * RecyclerView view holder that keeps a CardBinding and uses its root layout as the item view, so
 * the adapter can reach bound views through getBinding.
 */
package app.browser.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;

public final class BindingViewHolder
        extends RecyclerView.ViewHolder {

    private final CardBinding binding;

    public BindingViewHolder(CardBinding binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }

    public final CardBinding getBinding() {
        return this.binding;
    }
}
