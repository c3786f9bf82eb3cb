package com.obreno.basebusinesslib.cache

import com.obreno.baselib.AbsMMKVManager
import java.util.UUID

/** App-wide settings. */
object AppMk : AbsMMKVManager("App_Info") {
    private const val DeviceId = "device_id"
    private const val BaseUrl = "base_url"

    /** Gives this install a device id once; later starts keep it. */
    fun initUUID() {
        if (!hasKey(DeviceId)) put(DeviceId, UUID.randomUUID().toString())
    }

    fun getDeviceId(): String = getString(DeviceId)

    /** The course server's base URL, when set; see BaseUrl. */
    fun getBaseUrl(): String? = getString(BaseUrl).ifEmpty { null }

    fun setBaseUrl(url: String) = put(BaseUrl, url)
}
