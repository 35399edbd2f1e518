package cz.garrolix.android.drm

import dagger.Reusable
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Named

/**
 * Evaluates parameter substitutions inside a template URL or other string. Parameters
 * are enclosed by `{` curly brackets `}`. Each value in the map is substituted into
 * the string in the place of the key. A `|` character in the curly brackets indicates
 * this replacement should also perform additional encoding of the value. E.g.
 *
 * originalstring and its evaluation:
 *
 * "https://domain.example/license?desid={!desid|hex}&deid={!deid|base64}&cpsystemid={cpsystemid|clear}
 * "https://domain.example/license?desid=414d44&deid=VCwgSU5DLg==&cpsystemid=abcdef
 */
@Reusable
class StringTemplateEvaluator @Inject constructor(
    @Named("base64Encoder") val base64Encoder: (String) -> String,
    @Named("urlEncoder") val paramEncoder: (String) -> String
) {

    // The unused first argument keeps this overload apart from the injected constructor.
    constructor(
        dummyArg: String,
        base64Encoder: (String) -> String = { it },
        paramEncoder: (String) -> String = { it }
    ) : this(base64Encoder, paramEncoder)

    /**
     * Unsigned big-endian hex of the UTF-8 bytes. For example, "AMD" gives 0x41 0x4d 0x44, which
     * becomes "414d44". Leading zero digits are dropped.
     */
    private fun toHex(arg: String) =
        String.format("%x", BigInteger(1, arg.toByteArray(Charsets.UTF_8)))

    private fun evaluateParameter(parameter: String, params: Map<String, String>): String {
        // With one `|`, the parts are the key and the encoding. With none, the encoding defaults
        // to "clear". More than one throws.
        val (key, encoding) = when (parameter.split("|").size) {
            1 -> Pair(parameter, "clear")
            2 -> parameter.split("|").zipWithNext().first()
            else -> throw IllegalArgumentException("Invalid parameter format (unexpected number of delimiters): $parameter")
        }
        // A key that is missing from params throws; the placeholder is never left in place.
        val param = params[key] ?: throw IllegalArgumentException("Invalid parameter: $key")
        return encodeParameter(param, encoding)
    }

    /**
     * Every branch passes through paramEncoder last, including hex and base64 output.
     */
    private fun encodeParameter(param: String, encoding: String) = when (encoding) {
        "base64" -> paramEncoder(base64Encoder(param))
        "binary" -> paramEncoder(param)
        "hex" ->    paramEncoder(toHex(param))
        "clear" -> paramEncoder(param)
        else -> throw IllegalArgumentException("Invalid encoding: $encoding")
    }

    private fun substituteParameters(matchResults: List<MatchResult>,
                                     splitUrlTemplate: List<String>,
                                     params: Map<String, String>): String {
        val substitutions = matchResults.map { result -> evaluateParameter(result.groups[1]!!.value, params) }

        // split returns one more piece than there are matches. "a{x}b{y}" splits into ["a","b",""]
        // and joins as "a"+x+"b"+y+"".
        return splitUrlTemplate
            .dropLast(1)
            .withIndex()
            .joinToString("") { (index, value) -> "$value${substitutions[index]}" } + splitUrlTemplate.last()
    }

    fun evaluate(template: String, params: Map<String, String>): String {
        // The match is non-greedy, so "{a}{b}" is two parameters. Braces do not nest.
        val templatePattern = "\\{(.*?)\\}".toRegex()
        val matchResults = templatePattern.findAll(template).toList()

        return when {
            // Without placeholders, params is never read, so a missing key cannot throw here.
            matchResults.isEmpty() -> template
            else -> {
                val splitUrlTemplate = templatePattern.split(template)
                substituteParameters(matchResults, splitUrlTemplate, params)
            }
        }
    }
}
