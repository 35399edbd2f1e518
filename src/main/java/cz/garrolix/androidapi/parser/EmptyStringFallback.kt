/*
 * Moshi qualifier for strings whose JSON null is read as empty.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@JsonQualifier
annotation class EmptyStringFallback
