/*
 * Shows one proxy service row: a flag image, the name, a quality label on a tinted background, and
 * a connect-state button. A full bind sets all of these, while a "connecting" payload updates only
 * the button. Flags come from bundled drawables for a few country codes, or otherwise from the
 * service's flag address through Coil. The companion arrays are indexed by quanlityIndex and
 * connectState, each expected in 0..2.
 */
package proxy.service.list

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TypedRootBinding
import com.google.android.material.imageview.ShapeableImageView
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.widget.ProxyButton

class ServiceViewHolder(
    private val mBinding: TypedRootBinding,
    itemClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(mBinding.asConstraintLayout()) {
    /**
     * Coil request that may still be loading this row's flag; it is disposed at the next full
     * bind.
     */
    private var flagRequest: coil.request.Disposable? = null

    /**
     * Only the button gets the listener, and ServiceClickListener acts only on that id.
     */
    init {
        val secondaryView: ProxyButton = mBinding.secondaryView as ProxyButton
        secondaryView.setOnClickListener(itemClickListener)
    }

    /**
     * Maps connectState to a button state: 1 gives 2, 2 gives 3, and any other value gives 1. The
     * label then indexes statusIconResIds, so for example 2 shows connect_connected, and a value
     * outside 0..2 throws.
     */
    private fun updateButton(service: StatusProxyService) {
        when {
            service.connectState == 1 -> {
                (mBinding.secondaryView as ProxyButton).setState(2)
            }
            service.connectState == 2 -> {
                (mBinding.secondaryView as ProxyButton).setState(3)
            }
            else -> {
                (mBinding.secondaryView as ProxyButton).setState(1)
            }
        }
        (mBinding.secondaryView as ProxyButton).setLabel(statusIconResIds[service.connectState])
    }

    fun bind(service: StatusProxyService, payloads: List<Any?>?) {
        val info = service.service
        // Partial bind; a null payload list or payloads without "connecting" fall through to the
        // full bind.
        if (payloads != null && payloads.contains("connecting")) {
            updateButton(service)
        } else {
            updateButton(service)
            (mBinding.labelView as TextView).text = info.name
            val v = AppCompatResources.getDrawable(
                itemView.context,
                R.drawable.proxy_service_quality_rounded_background
            )!!
            // mutate() gives this row its own drawable state, so the color filter below does not
            // tint other users of the cached drawable.
            val background = v.mutate()
            // Cancels an earlier flag load so it cannot finish into this recycled view.
            flagRequest?.dispose()
            flagRequest = null
            // A bundled flag wins over the remote one; for example, "US" uses flag_us even when
            // flag is set.
            val countryIndex = countryFlags[info.country]
            if (countryIndex != null) {
                (mBinding.contentView as ShapeableImageView).setImageResource(countryIndex)
            } else if (info.flag.isNotEmpty()) {
                // load the flag image from its address
                val flagView = mBinding.contentView as ShapeableImageView
                val imageLoader = coil.Coil.imageLoader(flagView.context)
                val request = coil.request.ImageRequest.Builder(flagView.context)
                request.data(info.flag)
                request.target(flagView)
                flagRequest = imageLoader.enqueue(request.build())
            } else {
                (mBinding.contentView as ShapeableImageView).setImageDrawable(null)
            }

            (mBinding.secondaryView as ProxyButton).setLabel(statusIconResIds[service.connectState])
            // One index selects the matching slot in backgroundColors, textColors and labelResIds.
            // For example, 1 gives quality_normal with the second color of each; values outside
            // 0..2 throw.
            var quality = service.quanlityIndex
            background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                backgroundColors[quality],
                BlendModeCompat.SRC_IN
            )

            mBinding.extraView.background = background
            (mBinding.extraView as TextView).setTextColor(textColors[quality])
            (mBinding.extraView as TextView).setText(labelResIds[quality])
        }
    }

    companion object {
        /**
         * Three entries each, in the same order as labelResIds: smooth, normal, poor.
         */
        private val backgroundColors = arrayOf(
            Color.parseColor("#FFDEF9D9"),
            Color.parseColor("#FFFCF1DD"),
            Color.parseColor("#FFFDDFDF")
        )

        private val textColors = arrayOf(
            Color.parseColor("#FF0DB20D"),
            Color.parseColor("#FFDE8F00"),
            Color.parseColor("#FFE73737")
        )

        private val labelResIds = arrayOf(
            R.string.quality_smooth,
            R.string.quality_normal,
            R.string.quality_poor,
        )

        /**
         * Indexed by connectState: 0 is disconnected, 1 connecting, 2 connected.
         */
        private val statusIconResIds = arrayOf(
            R.string.connect_disconnect,
            R.string.connect_connect_connecting,
            R.string.connect_connected
        )

        /**
         * Codes match exactly, so "us" misses here and falls back to the remote flag.
         */
        private val countryFlags = mapOf(
            "SG" to R.drawable.flag_sg,
            "US" to R.drawable.flag_us,
            "AU" to R.drawable.flag_au,
            "DE" to R.drawable.flag_de,
            "JP" to R.drawable.flag_jp,
            "IN" to R.drawable.flag_in,
            "GB" to R.drawable.flag_gb
        )
    }
}
