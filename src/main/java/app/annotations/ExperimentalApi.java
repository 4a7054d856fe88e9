package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

/**
 * 实验性API注释
 */
@Retention(RetentionPolicy.RUNTIME)
@RequiresOptIn
public @interface ExperimentalApi {
}
