/*
 * FileProvider subclass whose authority string is computed once by AuthoritiesProvider on first
 * access and then reused.
 */
package com.dalvatra.lib.util

import androidx.core.content.FileProvider

class JMFileProvider: FileProvider() {

    companion object {

        val authorities: String get() = authoritiesLazy.value

        private val authoritiesLazy = lazy(AuthoritiesProvider)

    }

}
