/*
 * Tests how StringTemplateEvaluator fills {key|encoding} placeholders from a parameter map. It is
 * built with two simple functions: a base64 encoder and a URL encoder that only replaces '='.
 */
package cz.garrolix.android.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

/** The licence-URL template rules that the DRM path builds its licence requests with. */
public class StringTemplateEvaluatorTest {
    /**
     * getBytes uses the default charset, which is enough for the ASCII inputs here.
     */
    private final Function1<String, String> base64 = s -> Base64.getEncoder().encodeToString(s.getBytes());
    /**
     * Replacing only '=' is enough to show that the URL encoding is applied after base64.
     */
    private final Function1<String, String> urlEncode = s -> s.replace("=", "%3D");
    private final StringTemplateEvaluator evaluator = new StringTemplateEvaluator(base64, urlEncode);

    @Test
    public void substitutesEachParameterWithItsEncoding() {
        Map<String, String> params = new HashMap<>();
        params.put("!desid", "AMD");
        params.put("!deid", "T, INC.");
        params.put("cpsystemid", "abcdef");
        // Traced: "AMD" in hex is 414d44, and the base64 of "T, INC." ends in "==", which the URL
        // encoder turns into %3D%3D. With clear, "abcdef" goes in unchanged.
        assertEquals("https://x/license?desid=414d44&deid=VCwgSU5DLg%3D%3D&cp=abcdef",
                evaluator.evaluate("https://x/license?desid={!desid|hex}&deid={!deid|base64}&cp={cpsystemid|clear}", params));
        // A placeholder with no "|encoding" part takes its value as is.
        assertEquals("a1b2", evaluator.evaluate("a{x}b{y}", map("x", "1", "y", "2")));
        assertEquals("plain", evaluator.evaluate("plain", new HashMap<>()));
    }

    @Test
    public void rejectsMissingKeysUnknownEncodingsAndExtraDelimiters() {
        // A key missing from the map throws.
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate("{x}", new HashMap<>()));
        // Here the key exists, so the failure comes from the unknown encoding name.
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate("{x|rot13}", map("x", "1", "y", "2")));
        // The key is present here too, so the second '|' alone causes the exception.
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate("{x|hex|clear}", map("x", "1", "y", "2")));
    }

    private static Map<String, String> map(String k1, String v1, String k2, String v2) {
        Map<String, String> m = new HashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
