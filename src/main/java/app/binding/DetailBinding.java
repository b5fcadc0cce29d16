/*
 * Abstract data-binding base for one row layout: an icon and eight texts, kept as final fields
 * that the subclass fills once through the constructor. The superclass is told the layout has no
 * observable local fields, so no variable change triggers a rebind on its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of DetailBindingImpl (adapter_r_content): the recall content row's icon and eight texts.
 */
public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentId;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvDialogTemplate;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvNotificationTemplate;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTitle;

    protected DetailBinding(Object bindingComponent, View root, ImageView ivIcon, TextView tvContent,
                            TextView tvContentId, TextView tvDetail, TextView tvDialogTemplate,
                            TextView tvNegative, TextView tvNotificationTemplate, TextView tvPositive,
                            TextView tvTitle) {
        // The third argument is the number of observable local fields. With 0, no observable
        // variable is tracked for this layout.
        super(bindingComponent, root, 0);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvContentId = tvContentId;
        this.tvDetail = tvDetail;
        this.tvDialogTemplate = tvDialogTemplate;
        this.tvNegative = tvNegative;
        this.tvNotificationTemplate = tvNotificationTemplate;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }
}
