package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdCache
import com.zenralix.matrix.api.MatrixResponse
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import proxy.service.list.ServiceStatus

/**
 * The proxy list screen's state: the last server list answer and the chosen server. Its
 * repository is injected by the app component.
 */
class ProxyViewModel(application: Application) : AndroidViewModel(application) {
    @Inject
    lateinit var proxyRepo: AdCache

    private val services = MutableLiveData<MatrixResponse<*>>()
    private val selected = MutableLiveData<ServiceStatus?>()

    init {
        (application as BrowserApp).applicationComponent.inject(this)
    }

    fun servicesResponse(): LiveData<MatrixResponse<*>> = services

    fun selectedService(): LiveData<ServiceStatus?> = selected

    fun selectService(service: ServiceStatus) {
        selected.value = service
    }

    /** Loads the server list; the answer (success or failure) is posted to servicesResponse. */
    fun loadServices() {
        viewModelScope.launch {
            services.value = proxyRepo.loadServices()
        }
    }
}
