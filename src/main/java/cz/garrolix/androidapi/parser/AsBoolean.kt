/*
 * Runtime-retained Moshi qualifier that marks values read by EnsureBooleanJsonAdapter's lenient
 * boolean parsing.
 */
package cz.garrolix.androidapi.parser

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@JsonQualifier
annotation class AsBoolean
