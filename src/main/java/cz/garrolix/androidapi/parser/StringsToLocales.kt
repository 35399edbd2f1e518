/*
 * Moshi qualifier kept at runtime so reflection can match it to adapter methods that carry the
 * same annotation.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@JsonQualifier
annotation class StringsToLocales
