package cz.garrolix.androidapi.parser;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Annotation on {@code Enum} marking which value to be used as fallback in case of other values.<br><br>
 *
 * If the value in JSON is unknown to the app then it defaults to the value specified as fallback.<br><br>
 *
 * E.g.:
 *
 * <pre>
 * &#64;FallbackEnum(name = "UNKNOWN")
 * public enum AppliesType {
 *
 *     SUBSCRIPTION,
 *     PAY_PER_VIEW,
 *     UNKNOWN;
 *
 * }
 * </pre>
 * User in this case fallbacks on UNKNOWN value if JSON value is other than SUBSCRIPTION or PAY_PER_VIEW.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FallbackEnum {

    /**
     * This factory is registered with Moshi. It applies only to enum types annotated with
     * FallbackEnum.
     */
    JsonAdapter.Factory ADAPTER_FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // Types carrying qualifier annotations are left to other adapters.
            if (!annotations.isEmpty()) {
                return null;
            }

            Class clazz = Types.getRawType(type);
            if (!clazz.isEnum()) {
                return null;
            }

            FallbackEnum fallbackAnnotation = (FallbackEnum) clazz.getAnnotation(FallbackEnum.class);
            if (fallbackAnnotation == null) {
                return null;
            }

            // Being null-safe, a JSON null reads as Java null and never becomes the fallback.
            return new FallbackEnumJsonAdapter<>(clazz, fallbackAnnotation.name()).nullSafe();
        }
    };

    /**
     * The constant name of the fallback value, for example "UNKNOWN".
     */
    String name();

}
