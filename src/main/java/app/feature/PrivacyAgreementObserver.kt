/*
 * Property delegate that writes the agreement flag to the default preferences under
 * key_privacy_agreement_status on every assignment, even when the value is unchanged; the initial
 * value is never written.
 */
package app.feature

import app.core.PreferenceManager
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * description：隐私协议同意状态变化时写入本地配置
 */
class PrivacyAgreementObserver(
    private val initialValue: Boolean,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        PreferenceManager.putBoolean(PreferenceManager.getDefaultPreferences(),
            "key_privacy_agreement_status", newValue)
    }

}
