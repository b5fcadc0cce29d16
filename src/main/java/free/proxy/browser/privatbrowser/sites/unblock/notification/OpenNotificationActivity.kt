/*
 * Shows the compact layout and finishes on a tap anywhere on its root, or five seconds after it is
 * resumed through autoFinish.
 */
package free.proxy.browser.privatbrowser.sites.unblock.notification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.CompactBinding
import java.util.concurrent.TimeUnit

class OpenNotificationActivity : AppCompatActivity() {

    private val binding by lazy { CompactBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.rootLayout.setOnClickListener {
            finish()
        }

        // launchWhenResumed lets the coroutine continue only while the activity is resumed, and
        // the lifecycle scope cancels it on destroy, so finish never runs on a destroyed activity.
        lifecycleScope.launchWhenResumed {
            autoFinish(TimeUnit.SECONDS.toMillis(5), this@OpenNotificationActivity)
        }
    }

    companion object {
        const val requestCode = 0
    }
}
