/*
 * Serves app settings from Firebase Remote Config. Construction sets a one-hour minimum fetch
 * interval, loads defaults from an XML resource and starts a fetch-and-activate. Only a successful
 * fetch sets the connection flag to true, and nothing sets it back to false. readAll depends on
 * that flag, but the typed properties read through the private read helpers whether or not it is
 * set, and they fall back to hard-coded values when a read or decode fails. ORZOPremiumProducts
 * turns the raw product string into either the default marker or a list of product ids.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager

class FirebaseRemoteConfigManager @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    private val crashlytics: FirebaseCrashlytics,
) : RemoteConfigManager {

    /**
     * Starts false and becomes true only in the success branch of fetchAndActivate; callers see it
     * read-only through remoteConfigConnectionState.
     */
    private val _connectionState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val remoteConfigConnectionState: StateFlow<Boolean>
        get() = _connectionState.asStateFlow()

    override fun readAll(): Map<String, String> {
        // Until a fetch has succeeded, callers get an empty map rather than the defaults loaded in
        // init; after that, every key is returned as a string.
        return if (_connectionState.value) {
            remoteConfig.all.mapValues { it.value.asString() }
        } else {
            emptyMap()
        }
    }

    /**
     * The target class comes from the reified type argument, so the expected property type decides
     * which branch of the two-argument read runs.
     */
    private inline fun <reified T : Any> read(param: ConfigParam): T? {
        return read(param, T::class.java)
    }

    // Any failure while reading or decoding is reported and turned into null.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> read(param: ConfigParam, returnType: Class<T>): T? {
        return runCatching {
            when (returnType) {
                String::class.java -> remoteConfig.getString(param.key) as T
                Boolean::class.javaObjectType -> remoteConfig.getBoolean(param.key) as T
                Long::class.java -> remoteConfig.getLong(param.key) as T
                // The value is read as a Long and narrowed with toInt, so a value outside the Int
                // range wraps around instead of failing.
                Int::class.javaObjectType -> remoteConfig.getLong(param.key).toInt() as T
                Double::class.java -> remoteConfig.getDouble(param.key) as T
                Float::class.java -> remoteConfig.getDouble(param.key).toFloat() as T
                else -> {
                    // Types without their own branch are stored as JSON strings and decoded with
                    // kotlinx.serialization; a malformed or empty string throws and ends as null.
                    val string = remoteConfig.getString(param.key)
                    Json.decodeFromString<T?>(string)
                }
            }
        }.onFailure {
            crashlytics.recordException(it)
        }.getOrNull()
    }

    init {
        val configSettings = remoteConfigSettings {
            // 60 * 60 = 3600 seconds, so repeated fetches within one hour are answered from the
            // cached values.
            minimumFetchIntervalInSeconds = 60 * 60
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The settings and defaults calls are asynchronous and are not awaited before this fetch
        // starts.
        fetchAndActivate()
    }

    private fun fetchAndActivate() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    _connectionState.value = true
                } else {
                    // A failed fetch leaves the flag false and is only reported; nothing here
                    // schedules a retry.
                    task.exception?.let {
                        crashlytics.recordException(it)
                    }
                }
            }
    }

    override val orzoPremiumProducts: String
        get() = read<String>(ConfigParam.ORZO_PREMIUM_PRODUCTS)
            ?: FirebaseRemoteConfigManager.ORZOPremiumProducts.Default.rawValue

    /**
     * The property type makes T Boolean, so the Boolean branch runs; a failed read yields true.
     */
    override val showTrialProducts: Boolean
        get() = read(ConfigParam.SHOW_TRIAL_PRODUCTS) ?: true

    override val ORZOPurchaseGroup: String
        get() = read(ConfigParam.ORZO_PAYMENT_GROUP) ?: "default"

    /**
     * Runs through the Int branch; a failed read yields 24.
     */
    override val couponValidHour: Int
        get() = read(ConfigParam.ANDROID_COUPON_VALID_HOUR) ?: 24

    override val welcomeGroup: String
        get() = read(ConfigParam.ANDROID_WELCOME_GROUP) ?: "new"

    private enum class ConfigParam(
        val key: String,
    ) {
        ORZO_PREMIUM_PRODUCTS("android_orzo_premium_products"),
        SHOW_TRIAL_PRODUCTS("android_show_trial_products"),
        ORZO_PAYMENT_GROUP("android_payment_group"),
        ANDROID_COUPON_VALID_HOUR("android_coupon_valid_hours"),
        ANDROID_WELCOME_GROUP("android_welcome_group"),
    }

    sealed class ORZOPremiumProducts {
        data object Default : ORZOPremiumProducts() {
            val rawValue = "default"

            override fun toString(): String {
                return "Default"
            }
        }

        /**
         * productIds splits on commas without trimming, so "a,b" gives "a" and "b", while "a, b"
         * gives "a" and " b" with a leading space.
         */
        data class ProductIds(val rawValue: String) : ORZOPremiumProducts() {
            val productIds: List<String>
                get() = rawValue.split(",")
        }

        companion object {
            fun from(rawValue: String): ORZOPremiumProducts {
                // Only the exact lowercase string "default" maps to Default; any other text,
                // including an empty string, becomes ProductIds.
                return if (rawValue == Default.rawValue) {
                    Default
                } else {
                    ProductIds(rawValue)
                }
            }
        }
    }
}
