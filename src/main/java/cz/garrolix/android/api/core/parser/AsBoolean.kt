/*
 * A qualifier that selects the lenient boolean adapters. Runtime retention lets Moshi find it by
 * reflection.
 */
package cz.garrolix.android.api.core.parser

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class AsBoolean
