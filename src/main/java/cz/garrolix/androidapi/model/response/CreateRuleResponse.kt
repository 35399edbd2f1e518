/*
 * Carries the numeric ruleId of a newly created rule.
 */
package cz.garrolix.androidapi.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateRuleResponse(val ruleId: Long)
