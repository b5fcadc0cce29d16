package settings.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.RatingFormBinding

/**
 * The rate dialog (dialog_rate_star) shown by the settings "feedback" row ("five_star") and by the
 * browser ("home"): stars, an optional comment, submit. Five stars open the app's store page; any
 * submit is remembered so the feedback row is no longer offered.
 */
class RateStarDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RatingFormBinding.inflate(inflater, container)
        binding.subtitleView.setOnClickListener {
            val stars = binding.ratingBar.rating.toInt()
            val ctx = requireContext()
            prefs(ctx).edit().putInt(KEY_RATED, stars).apply()
            if (stars >= 5) {
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}")))
                }
            }
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    companion object {
        private const val KEY_RATED = "rated_stars"

        private fun prefs(context: Context) = context.getSharedPreferences("rate_star", Context.MODE_PRIVATE)

        /** Shows the dialog under [tag] unless one with that tag is already showing. */
        @JvmStatic
        fun showOnce(fm: FragmentManager, tag: String) {
            if (fm.isStateSaved || fm.findFragmentByTag(tag) != null) return
            RateStarDialog().show(fm, tag)
        }

        /** True once the user has submitted a rating. */
        @JvmStatic
        fun isFeedbackDisabled(context: Context): Boolean = prefs(context).contains(KEY_RATED)
    }
}
