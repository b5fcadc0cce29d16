/*
 * Shows an animated image on BaseDialog's frame and closes itself two seconds after being shown.
 * onShown blocks the back key, starts the animation and posts a dismiss after 2000 ms. dismiss
 * cancels the animation before the base dismiss runs.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

import app.binding.FrameOrLinearBinding

class LoadingDialog(activity: AppCompatActivity) : BaseDialog(activity) {
        /**
         * lateinit without an initializer because createContent assigns it inside the superclass
         * constructor.
         */
        private lateinit var binding: FrameOrLinearBinding

        /**
         * Held only while the animation runs so that dismiss can cancel it; null before onShown
         * and after dismiss.
         */
        private var animation: Animation? = null

        /**
         * Runs after BaseDialog's init, so mBinding is already set; this drops the content frame's
         * background.
         */
        init {
            (mBinding.contentView as FrameLayout).setBackground(null)
        }

        override fun dismiss() {
            val running = animation
            if (running != null) {
                running.cancel()
                animation = null
            }
            super.dismiss()
        }

        override fun onShown() {
            val loaded = AnimationUtils.loadAnimation(mContext, 2130771980)
            blockBackKey()
            (binding.loadingImage as ImageView).startAnimation(loaded)
            animation = loaded
            // The delayed dismiss fires even if the dialog was closed earlier; BaseDialog.dismiss
            // then does nothing because the dialog is no longer showing.
            binding.frameRoot.postDelayed({ dismiss() }, 2000L)
        }

        override fun createContent(parent: FrameLayout?): View {
            val view = LayoutInflater.from(parent!!.context).inflate(2131558493, null, false)
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131362286)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362286))
            binding = FrameOrLinearBinding(0, image, view as FrameLayout)
            return binding.frameRoot
        }
}
