// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// marks a static String field holding another domain; RxHttp gets a setDomainTo<name>IfAbsent()
// for it.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Domain {

    String name();
}
