// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// marks the static String field that holds the domain a relative url is sent to.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultDomain {
}
